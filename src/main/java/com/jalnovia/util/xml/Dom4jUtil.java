/*
 * Reads a two-level XML file into a list of maps, using a dom4j SAXReader with external entities
 * and external DTD loading switched off. Each child of the root becomes one map, in document
 * order, from the names of its own children to their data. A null or missing file, or a parse
 * error, gives null.
 */
package com.jalnovia.util.xml;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * DOM4J类库操作XML的方法工具类
 * @see 需要额外dom4j的Jar包支持
 */
public class Dom4jUtil {
	
	/**
	 * 根据XML文件，解析出XML里所有的信息
	 * <p>解析格式（仅供参考）：
	 * <pre>
	 * 	&lt;XXlist&gt; #解析完后将每一个XX标签，生成一个Map
	 *  	&lt;XX&gt; #解析的时候将XX标签下所有子标签的名称及数据存入Map中
	 *  		&lt;XXName&gt;value&lt;/XXName&gt;
	 *  	&lt;/XX&gt;
	 *  &lt;/XXlist&gt;
	 *  #将上面的转换成List<Map<XXName标签,value>>
	 * </pre>
	 * @param xmlFile XML文件
	 * @return 如果有xmlFile则返回格式化后的数组，否则或解析失败时返回null
	 */
	public static List<Map<String,Object>> parseSimpleXML(File xmlFile) {
		if (xmlFile != null && xmlFile.exists()) {
			SAXReader saxReader = new SAXReader();
			try {
				// 禁止加载外部实体及外部DTD
				saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				Document doc = saxReader.read(xmlFile);
				Element root = doc.getRootElement();

				// Only the root's children and grandchildren are visited, so an empty root yields
				// an empty list and each grandchild contributes one value.
				List<Element> elementList = root.elements();
				List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

				for (int i = 0; i < elementList.size(); i++) {
					List<Element> childElementList = elementList.get(i)
							.elements();
					Map<String, Object> childElementMap = new HashMap<String, Object>();
					for (int j = 0; j < childElementList.size(); j++) {
						// A HashMap keeps only the last value for a repeated child name, e.g. two
						// <tag> children leave one entry, and the key order is not kept.
						childElementMap.put(childElementList.get(j).getName(),
								childElementList.get(j).getData());
					}
					result.add(childElementMap);
				}
				return result;
			} catch (DocumentException e) {
				return null;
			} catch (SAXException e) {
				return null;
			}
		}
		return null;
	}
}
