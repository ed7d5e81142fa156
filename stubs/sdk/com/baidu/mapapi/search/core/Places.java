// Stand-in for the Baidu map search service: the small table of places that GeoCoder and
// PoiSearch look queries up in (bd09ll coordinates, rounded).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    /** 省, 市, 区, 街道, 名称, 地址, 纬度, 经度 */
    private static final Object[][] TABLE = {
            {"浙江省", "杭州市", "西湖区", "龙井路", "西湖风景名胜区", "浙江省杭州市西湖区龙井路1号", 30.2489, 120.1552},
            {"浙江省", "杭州市", "上城区", "延安路", "湖滨步行街", "浙江省杭州市上城区延安路258号", 30.2588, 120.1685},
            {"浙江省", "杭州市", "拱墅区", "环城北路", "武林广场", "浙江省杭州市拱墅区环城北路1号", 30.2772, 120.1712},
            {"浙江省", "杭州市", "西湖区", "浙大路", "浙江大学玉泉校区", "浙江省杭州市西湖区浙大路38号", 30.2697, 120.1289},
            {"浙江省", "杭州市", "上城区", "天城路", "杭州东站", "浙江省杭州市上城区天城路1号", 30.2966, 120.2193},
            {"浙江省", "杭州市", "滨江区", "江汉路", "滨江区政府", "浙江省杭州市滨江区江汉路1786号", 30.2138, 120.2180},
            {"浙江省", "杭州市", "余杭区", "文一西路", "未来科技城", "浙江省杭州市余杭区文一西路1500号", 30.2872, 120.0110},
            {"上海市", "上海市", "黄浦区", "南京东路", "南京路步行街", "上海市黄浦区南京东路300号", 31.2410, 121.4857},
            {"上海市", "上海市", "浦东新区", "世纪大道", "东方明珠", "上海市浦东新区世纪大道1号", 31.2453, 121.5066},
            {"北京市", "北京市", "东城区", "东长安街", "天安门广场", "北京市东城区东长安街1号", 39.9087, 116.3975},
            {"北京市", "北京市", "海淀区", "中关村大街", "中关村", "北京市海淀区中关村大街27号", 39.9834, 116.3166},
    };

    private Places() {
    }

    public static String province(int row) {
        return (String) TABLE[row][0];
    }

    public static String city(int row) {
        return (String) TABLE[row][1];
    }

    public static String district(int row) {
        return (String) TABLE[row][2];
    }

    public static String street(int row) {
        return (String) TABLE[row][3];
    }

    public static PoiInfo poi(int row) {
        PoiInfo info = new PoiInfo();
        info.name = (String) TABLE[row][4];
        info.address = (String) TABLE[row][5];
        info.location = new LatLng((Double) TABLE[row][6], (Double) TABLE[row][7]);
        return info;
    }

    /** "杭州" 与 "杭州市" 视为同一城市；city 为空时不限城市 */
    private static boolean inCity(int row, String city) {
        if (city == null || city.trim().length() == 0) {
            return true;
        }
        String c = city.trim();
        return city(row).startsWith(c) || c.startsWith(city(row));
    }

    /** 城市中名称或地址与 text 互相包含的地点，按表中顺序 */
    public static List<Integer> search(String city, String text) {
        List<Integer> rows = new ArrayList<>();
        if (text == null || text.trim().length() == 0) {
            return rows;
        }
        String t = text.trim();
        for (int row = 0; row < TABLE.length; row++) {
            String name = (String) TABLE[row][4];
            String address = (String) TABLE[row][5];
            if (inCity(row, city) && (name.contains(t) || t.contains(name) || address.contains(t) || t.contains(address))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** 地址解析：先按名称/地址找，找不到时取地址中出现的区或街道所在的第一处；都没有为 -1 */
    public static int geocode(String city, String address) {
        List<Integer> rows = search(city, address);
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        if (address == null) {
            return -1;
        }
        for (int row = 0; row < TABLE.length; row++) {
            if (inCity(row, city) && (address.contains(street(row)) || address.contains(district(row)))) {
                return row;
            }
        }
        return -1;
    }

    /** 离 point 由近到远的所有地点 */
    public static List<Integer> nearest(final LatLng point) {
        List<Integer> rows = new ArrayList<>();
        for (int row = 0; row < TABLE.length; row++) {
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Double.compare(distance(a, point), distance(b, point));
            }
        });
        return rows;
    }

    private static double distance(int row, LatLng point) {
        double dLat = (Double) TABLE[row][6] - point.latitude;
        double dLng = ((Double) TABLE[row][7] - point.longitude) * Math.cos(Math.toRadians(point.latitude));
        return dLat * dLat + dLng * dLng;
    }
}
