/*
 * Holds region data in three arrays for provinces, cities and areas, and each array is an
 * EntityArray subclass that names its element class. Elements link upward by ID: an area carries
 * city_id and province_id, and a city carries province_id, so a caller rebuilds the hierarchy by
 * matching those IDs. The outer class and each element class implement Serializable, and the three
 * array classes also declare their own serialVersionUID.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyArray;
import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;
import com.solravia.core.entity.EntityArray;

import java.io.Serializable;

/** 加载地址信息 */
@UlfyObject
public class LoadAddressInfoRecv extends BaseSend implements Serializable {

    /**
     * Java serialization checks this fixed ID, so changing it stops previously serialized
     * instances from being read back.
     */
    private static final long serialVersionUID = 4534210223755589163L;

    @UlfyKey
    public AreaArray area;
    @UlfyKey
    public CityArray city;
    @UlfyKey
    public ProArray pro;

    /**
     * The clazz value ties this array to AreaObject, so keep it in step if the element class is
     * renamed or replaced.
     */
    @UlfyArray(clazz = AreaObject.class)
    public static class AreaArray extends EntityArray {

        private static final long serialVersionUID = 8346075570876255965L;

    }

    /**
     * An area points to both its city and its province, so it can be grouped without a city
     * lookup.
     */
    @UlfyObject
    public static class AreaObject implements Serializable {
        private static final long serialVersionUID = -2135026890242104638L;
        @UlfyKey
        public String area_id;// 地区ID
        @UlfyKey
        public String area_name;// 地区名称
        @UlfyKey
        public String city_id;// 城市ID
        @UlfyKey
        public String province_id;// 省ID
        /**
         * sort and status are strings, so they must be parsed before any numeric ordering or
         * comparison.
         */
        @UlfyKey
        public String sort;// 排序
        @UlfyKey
        public String status;// 状态 0
    }

    @UlfyArray(clazz = CityObject.class)
    public static class CityArray extends EntityArray {

        private static final long serialVersionUID = 600675976906022415L;
    }

    /**
     * A city carries only province_id, which links it to a ProObject with the same ID.
     */
    @UlfyObject
    public static class CityObject implements Serializable {

        private static final long serialVersionUID = -32361572640779656L;
        @UlfyKey
        public String city_id;// 城市ID
        @UlfyKey
        public String city_name;// 城市名称
        @UlfyKey
        public String province_id;// 省ID
        @UlfyKey
        public String sort;// 排序
        @UlfyKey
        public String status;// 状态  0
    }

    @UlfyArray(clazz = ProObject.class)
    public static class ProArray extends EntityArray {

        private static final long serialVersionUID = -496271687926100906L;
    }

    /**
     * The top of the hierarchy, with no parent ID.
     */
    @UlfyObject
    public static class ProObject implements Serializable {

        private static final long serialVersionUID = 6190356326752893519L;
        @UlfyKey
        public String province_id;// 省ID
        @UlfyKey
        public String province_name;// 省名称
        @UlfyKey
        public String sort;// 排序
        @UlfyKey
        public String status;// 状态  0
    }

}
