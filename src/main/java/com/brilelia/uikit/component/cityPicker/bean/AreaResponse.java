/*
 * Holds the province, city and district tree read from the area data, as plain Serializable beans
 * with getters and setters. Each level keeps a name and a list of the next level down. Any list or
 * name may be null, and the picker checks the lists for null before reading them.
 */
package com.brilelia.uikit.component.cityPicker.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省 / 市 / 区 数据（areajson.json）：
 * {"data":[{"name":"省","city":[{"name":"市","area":[{"name":"区"}]}]}]}
 */
public class AreaResponse implements Serializable {
    /**
     * Top of the tree: the provinces, in the order the picker shows them.
     */
    private List<Province> data;

    public List<Province> getData() {
        return data;
    }

    public void setData(List<Province> data) {
        this.data = data;
    }

    public static class Province implements Serializable {
        private String name;
        /**
         * Cities of this province in display order; may be null when the data has none.
         */
        private List<City> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<City> getCity() {
            return city;
        }

        public void setCity(List<City> city) {
            this.city = city;
        }
    }

    public static class City implements Serializable {
        private String name;
        /**
         * Districts of this city in display order; may be null.
         */
        private List<Area> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Area> getArea() {
            return area;
        }

        public void setArea(List<Area> area) {
            this.area = area;
        }
    }

    public static class Area implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
