/*
 * Feeds literal JSON to the static parseModel of MKBaseObject subclasses and checks the filled
 * objects. The shapes covered are a non-static inner class, an item array, a string list, and a
 * map whose keys come back sorted. Malformed input, or a shape that does not fit the class, yields
 * null instead of an exception.
 */
package com.brilelia.lib.business.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brilelia.lib.business.brand.MKBrandClassify;
import com.brilelia.lib.business.brand.MKBrandListResponse;
import com.brilelia.lib.business.item.get.MKItemListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MKBaseObjectTest {

    @Test
    public void parseModelFillsInnerClassesArraysListsAndMaps() {
        // total_count arrives as the string "12" and is read as the int 12, so quoted numbers are
        // converted.
        MKItemListResponse items = MKItemListResponse.parseModel("{\"code\":\"10000\",\"msg\":\"ok\",\"data\":"
                + "{\"tip\":\"t\",\"total_count\":\"12\",\"is_have_next\":1,"
                + "\"item_list\":[{\"item_uid\":\"u1\",\"specStr\":[\"红\",\"大\"]},{\"item_uid\":\"u2\"}]}}",
                MKItemListResponse.class);
        assertEquals("10000", items.getCode());
        assertEquals("ok", items.getMsg());
        // MKItemList is a non-static inner class
        assertEquals(12, items.getData().getTotal_count());
        assertEquals(2, items.getData().getItem_list().length);
        assertEquals("u2", items.getData().getItem_list()[1].getItem_uid());
        assertEquals("大", items.getData().getItem_list()[0].getSpecStr().get(1));

        // B comes before A in the JSON, yet firstKey is A. brandId is read into a long from both
        // the number 7 and the string "3".
        MKBrandListResponse brands = MKBrandListResponse.parseModel("{\"code\":\"10000\",\"data\":"
                + "{\"B\":[{\"brandId\":7,\"brandName\":\"b7\"}],\"A\":[{\"brandId\":\"3\",\"brandName\":\"a3\"},{\"brandId\":4}]}}",
                MKBrandListResponse.class);
        List<MKBrandClassify> a = brands.getData().get("A");
        assertEquals("A", brands.getData().firstKey());
        assertEquals(3L, a.get(0).getBrandId());
        assertEquals("a3", a.get(0).getBrandName());
        assertEquals(4L, a.get(1).getBrandId());
        assertEquals("b7", brands.getData().get("B").get(0).getBrandName());
    }

    @Test
    public void parseModelReturnsNullOnBadJson() {
        assertNull(MKBaseResponse.parseModel("<html>502</html>", MKBaseResponse.class));
        // This JSON is valid, but data is an array where an object is expected, which also gives
        // null.
        assertNull(MKItemListResponse.parseModel("{\"data\":[1,2]}", MKItemListResponse.class));
    }
}
