/*
 * Maps one province of the region tree on three levels: the province, its cities and each city's
 * districts, all with an id and a name. The key area holds cities at province level and districts
 * at city level, so each level declares its own list type. A list stays null when its key is
 * missing.
 */
package com.mitanix.yuyang.util;

import java.util.List;

/**
 * One province of assets/areas_full.json: {id, name, area: [cities {id, name, area: [districts
 * {id, name}]}]}.
 */
public class ResumeInformationProvinceResponse {
    private String id;
    private String name;
    private List<CityBean> area;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getArea() {
        return area;
    }

    public static class CityBean {
        private String id;
        private String name;
        private List<DistrictBean> area;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DistrictBean> getArea() {
            return area;
        }
    }

    public static class DistrictBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
