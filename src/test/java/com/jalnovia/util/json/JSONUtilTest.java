/*
 * Tests JSONUtil writing maps and beans to JSON, reading JSON into a class, and the older toJson
 * writer. The plain variants turn bad input into null or {}, while the ThrowException variants
 * pass IOException on to the caller. The bean's fields come out in declaration order.
 */
package com.jalnovia.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JSONUtilTest {

    /**
     * Uses public fields only; the expected JSON lists them in this declaration order.
     */
    public static class Person {
        public String name;
        public int age;
        public List<String> tags;
    }

    @Test
    public void writesMapsAndObjects() throws IOException {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("id", 7);
        map.put("name", "a \"b\"");
        // Quotes inside values come out escaped with backslashes, and numbers stay unquoted.
        assertEquals("{\"id\":7,\"name\":\"a \\\"b\\\"\"}", JSONUtil.generateJSON(map));
        // The cast picks the Map overload, and a null map writes {} rather than null or throwing.
        assertEquals("{}", JSONUtil.generateJSON((Map<String, Object>) null));
        assertEquals("{}", JSONUtil.generateJSONThrowException((Map<String, Object>) null));
        Person person = new Person();
        person.name = "Ann";
        person.age = 30;
        person.tags = Arrays.asList("x", "y");
        String json = "{\"name\":\"Ann\",\"age\":30,\"tags\":[\"x\",\"y\"]}";
        assertEquals(json, JSONUtil.generateJSON(person, Person.class));
        assertEquals(json, JSONUtil.generateJSONThrowException(person, Person.class));
        assertEquals("{}", JSONUtil.generateJSON(null, Person.class));
    }

    @Test
    public void readsObjects() throws IOException {
        Person person = (Person) JSONUtil.readObject("{\"name\":\"Bob\",\"age\":41,\"tags\":[\"z\"]}", Person.class);
        assertEquals("Bob", person.name);
        assertEquals(41, person.age);
        assertEquals(Arrays.asList("z"), person.tags);
        Map<?, ?> map = (Map<?, ?>) JSONUtil.readObjectThrowException("{\"a\":[1,2]}", Map.class);
        // Reading into a plain Map turns the JSON array into a list of integers, equal to
        // Arrays.asList(1, 2).
        assertEquals(Arrays.asList(1, 2), map.get("a"));
    }

    @Test
    public void badJsonGivesNullOrThrows() {
        assertNull(JSONUtil.readObject("{\"name\":", Person.class));
        try {
            JSONUtil.readObjectThrowException("not json", Person.class);
            // This line is reached only when no exception is thrown, and the IOException handler
            // below does not catch an AssertionError, so the test fails.
            throw new AssertionError("no exception");
        } catch (IOException e) {
            assertTrue(e.getMessage().length() > 0);
        }
    }

    @Test
    @SuppressWarnings("deprecation")
    public void oldWriterQuotesEveryValue() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("n", 1);
        map.put("ok", true);
        map.put("none", null);
        map.put("when", com.jalnovia.util.common.DateUtil.parseDateTime("2022-03-04 05:06:07"));
        // The deprecated writer quotes every value, writes null as an empty string, formats a Date
        // as yyyy-MM-dd HH:mm:ss and separates pairs with a comma and a space.
        assertEquals("{\"n\":\"1\", \"ok\":\"true\", \"none\":\"\", \"when\":\"2022-03-04 05:06:07\"}",
                JSONUtil.toJson(map));
    }
}
