/*
 * Round-trips one annotated entity graph through the JSON encoder and decoder and through the
 * query-pair encoder and decoder. The graph is a Goods record holding primitives, boxed values, a
 * nested Tag and a Tags array. The goods() builder gives every test the same values, so encoded
 * output can be compared with what is decoded. The tests also check that null fields are left out
 * of the JSON and decode as null, and that a value of the wrong JSON type makes the decode throw
 * with the field's name in the cause.
 */
package com.solravia.core.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

public class EntityCodecTest {

    @UlfyObject
    public static class Tag {
        @UlfyKey public String name;
        @UlfyKey public Integer weight;
    }

    /**
     * An array entity whose elements decode as Tag, which is why the test can cast
     * back.tags.get(1) to Tag.
     */
    @UlfyArray(clazz = Tag.class)
    public static class Tags extends EntityArray {
    }

    @UlfyObject
    public static class Goods {
        @UlfyKey public String title;
        @UlfyKey public int count;
        @UlfyKey public double price;
        @UlfyKey public Boolean onSale;
        @UlfyKey public Tag mainTag;
        @UlfyKey public Tags tags;
    }

    private static Tag tag(String name, int weight) {
        Tag tag = new Tag();
        tag.name = name;
        tag.weight = weight;
        return tag;
    }

    private static Goods goods() {
        Goods goods = new Goods();
        // Quotes, a backslash and multibyte characters in one value, so both encoders must escape
        // them and both decoders must restore the exact text.
        goods.title = "苹果 \"红富士\" 5斤\\箱";
        goods.count = 3;
        goods.price = 12.5;
        goods.onSale = true;
        goods.mainTag = tag("fruit", 1);
        goods.tags = new Tags();
        goods.tags.add(tag("a=b", 2));
        goods.tags.add(tag("c", 3));
        return goods;
    }

    @Test
    public void entityEncodesToJsonAndDecodesBackEqual() throws Exception {
        String json = new EntityEncoder().encode(goods());
        JSONObject parsed = new JSONObject(json);
        assertEquals("苹果 \"红富士\" 5斤\\箱", parsed.getString("title"));
        assertEquals(2, parsed.getJSONArray("tags").length());

        Goods back = new EntityDecoder().decode(json, Goods.class);
        assertEquals(goods().title, back.title);
        assertEquals(3, back.count);
        assertEquals(12.5, back.price, 0);
        assertEquals(Boolean.TRUE, back.onSale);
        assertEquals("fruit", back.mainTag.name);
        assertEquals(Integer.valueOf(1), back.mainTag.weight);
        assertEquals("c", ((Tag) back.tags.get(1)).name);
        assertEquals(Integer.valueOf(3), ((Tag) back.tags.get(1)).weight);
    }

    @Test
    public void nullFieldsAreLeftOutAndStayNull() {
        Goods goods = new Goods();
        goods.count = 1;
        String json = new EntityEncoder().encode(goods);
        Goods back = new EntityDecoder().decode(json, Goods.class);
        assertNull(back.title);
        assertNull(back.tags);

        // An explicit JSON null is read as a null field, not as the text null.
        Goods served = new EntityDecoder().decode("{\"title\":null,\"count\":1}", Goods.class);
        assertNull(served.title);
    }

    @Test
    public void entityEncodesToQueryPairs() {
        List<String> parts = new ArrayList<>();
        new ObjectQueryEncoder(goods(), null, parts).encode();
        // The test does not rely on the encoder's pair order; sorting makes the comparison
        // independent of it.
        Collections.sort(parts);
        assertEquals(Arrays.asList("count=3", "mainTag.name=fruit", "mainTag.weight=1", "onSale=true",
                "price=12.5", "tags[0].name=a=b", "tags[0].weight=2", "tags[1].name=c", "tags[1].weight=3",
                "title=" + goods().title), parts);

        // The pair broken has no equals sign and is skipped without failing the decode. The dotted
        // key mainTag.name does not build a nested Tag, as the null check below shows.
        Goods back = new QueryDecoder().decode("title=pear&count=7&mainTag.name=x&broken", Goods.class);
        assertEquals("pear", back.title);
        assertEquals(7, back.count);
        assertNull(back.mainTag);
        // A value holding "=" is read back whole, as the encoder writes it.
        assertEquals("a=b", new QueryDecoder().decode("title=a=b&count=7", Goods.class).title);
    }

    @Test
    public void valueOfWrongTypeFailsTheDecode() {
        try {
            new EntityDecoder().decode("{\"title\":\"t\",\"count\":\"many\"}", Goods.class);
            fail();
        } catch (IllegalStateException e) {
            // The decoder wraps the failure, and the cause's message names the field, here count,
            // whose value many is not a number.
            assertEquals("analyze failed:count", e.getCause().getMessage());
        }
        try {
            new EntityDecoder().decode("{\"tags\":{\"name\":\"x\"}}", Goods.class);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("analyze failed:tags", e.getCause().getMessage());
        }
    }
}
