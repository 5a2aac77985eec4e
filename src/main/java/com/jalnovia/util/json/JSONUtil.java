/*
 * Converts between Java objects and JSON text with the org.codehaus Jackson ObjectMapper, creating
 * a new mapper on every call. Each writer and reader comes in two forms: one catches IOException,
 * prints the stack trace and returns a fallback ("{}" when writing, null when reading), and a
 * ThrowException form lets the exception propagate. A null input to any writer yields "{}" without
 * calling the mapper. toJson is a separate hand-built writer that turns every value into a quoted
 * string.
 */
package com.jalnovia.util.json;

import com.jalnovia.util.common.DateUtil;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * JSON格式生成工具类
 */
public class JSONUtil {
	
	/**
	 * 根据传入的Map，生成JSONString
	 * @param jsonMap 从Map解析
	 * @return 返回解析后的JSONString,为null的话返回"{}"
	 */
	public static String generateJSON(Map<String, Object> jsonMap){
		ObjectMapper mapper = new ObjectMapper();
		String json = "{}";
		try {
			if(jsonMap!=null){
				json = mapper.writeValueAsString(jsonMap);
			}
		} catch (IOException e) {
			e.printStackTrace();
			json = "{}";
		}
		return json;
	}
	
	/**
	 * 根据传入的Map，生成JSONString
	 * <p>此方法相比于generateJSON，会向外抛出异常，开发者需要自己进行程序处理
	 * @param jsonMap 从Map解析
	 * @return 返回解析后的JSONString,为null的话返回"{}"
	 * @throws IOException 如果在生成JSON时候出现异常，会向外部抛出
	 */
	public static String generateJSONThrowException(Map<String, Object> jsonMap) throws IOException{
		ObjectMapper mapper = new ObjectMapper();
		String json = "{}";
		if(jsonMap!=null){
			json = mapper.writeValueAsString(jsonMap);
		}
		return json;
	}
	
	/**
	 * 根据传入的Object，生成JSONString
	 * @param object 从Object解析出来的Object
	 * @param objectClass 被解析的对象的类型（即真实类型），比如"List<Test>"，常常使用.class，比如Map.class
	 * @return 返回解析后的JSONString,为null的话返回"{}"
	 */
	public static String generateJSON(Object object, Class objectClass){
		ObjectMapper mapper = new ObjectMapper();
		String json = "{}";
		try {
			if(object!=null){
				// The object is serialized according to its runtime type.
				json = mapper.writeValueAsString(object);
			}
		} catch (IOException e) {
			e.printStackTrace();
			json = "{}";
		}
		return json;
	}
	
	/**
	 * 根据传入的Object，生成JSONString
	 * <p>此方法相比于generateJSON，会向外抛出异常，开发者需要自己进行程序处理
	 * @param object 从Object解析出来的Object
	 * @param objectClass 被解析的对象的类型（即真实类型），比如"List<Test>"，常常使用.class，比如Map.class
	 * @return 返回解析后的JSONString,为null的话返回"{}"
	 * @throws IOException 如果在生成JSON时候出现异常，会向外部抛出
	 */
	public static String generateJSONThrowException(Object object, Class objectClass) throws IOException{
		ObjectMapper mapper = new ObjectMapper();
		String json = "{}";
		if(object!=null){
			json = mapper.writeValueAsString(object);
		}
		return json;
	}
	
	/**
	 * 根据传入的json，返回一个Object的对象
	 * @param json JSON对象
	 * @param objectClass 被解析的对象的类型（即真实类型），比如"List<Test>"，常常使用.class，比如Map.class
	 * @return 返回解析后的Object对象，如果失败返回null
	 */
	public static Object readObject(String json, Class objectClass){
		ObjectMapper mapper = new ObjectMapper();
		Object result = null;
		try {
			// The result is an instance of objectClass when Jackson can map the text onto it, e.g.
			// Map.class for a JSON object. Malformed JSON or a mismatched type raises an
			// IOException subtype, which is caught here and turned into null.
			result = mapper.readValue(json, objectClass);
		} catch (IOException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * 根据传入的json，返回一个Object的对象
	 * <p>此方法相比于readObject，会向外抛出异常，开发者需要自己进行程序处理
	 * @param json JSON对象
	 * @param objectClass 被解析的对象的类型（即真实类型），比如"List<Test>"，常常使用.class，比如Map.class
	 * @return 返回解析后的Object对象
	 * @throws IOException 如果在解析JSON时候出现异常，会向外部抛出
	 */
	public static Object readObjectThrowException(String json, Class objectClass) throws IOException{
		ObjectMapper mapper = new ObjectMapper();
		// Unlike readObject, a parse or mapping failure reaches the caller as the IOException
		// itself.
		return mapper.readValue(json, objectClass);
	}
	
	/**
	 * 根据传入的map，将其转换成JSON字符串
	 * <p>字符串中的转义字符请自行完成
	 * 注意：这里仅仅是一个简单的实现，如果有比较特殊的需求，请使用Jackson类库进行实现<br>
	 * <code>@deprecated</code>
	 * @param map 键值对，值可以为任意类型，最终会按照String进行转换
	 * @return 返回生成好的JSON
	 */
	@Deprecated
	public static String toJson(Map<String,Object> map){
		StringBuffer json = new StringBuffer();
		// map must not be null. Each entry becomes "key":"value", with ", " placed before every
		// entry except the first, in the map's own iteration order.
		for(String key:map.keySet()){
			Object value = map.get(key);
			String valueString = "";
			if(json.length()>0){
				json.append(", ");
			}
			// A null value becomes an empty string, so {a=null} yields {"a":""}.
			if(value==null){
				valueString = "";
			}else{
				// Boxed primitives go through String.valueOf, dates through
				// DateUtil.parseDateTime, and anything else through toString. All end up quoted,
				// so {n=1, ok=true} yields {"n":"1", "ok":"true"}, with entries in map order.
				if(value instanceof Boolean || value instanceof Integer
					|| value instanceof Long || value instanceof Float
					|| value instanceof Double || value instanceof Character){
					valueString = String.valueOf(value);
				}else if(value instanceof Date){
					valueString = DateUtil.parseDateTime((Date)value);
				}else{
					valueString = value.toString();
				}
			}
			// Keys and values are inserted without escaping, so any quote or backslash in them
			// passes straight into the output.
			json.append(String.format("\"%s\":\"%s\"",key,valueString));
		}
		return "{"+json.toString()+"}";
	}
}
