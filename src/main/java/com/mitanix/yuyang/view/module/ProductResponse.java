/*
 * Maps the product-list reply into a banner list, one page of goods, a total and one address, each
 * kept exactly as parsed and exposed only through getters. The field names, underscores included,
 * are the JSON keys that a field-name mapper such as Gson matches, so renaming a field leaves it
 * null on the next parse.
 */
package com.mitanix.yuyang.view.module;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" of goods/index: banner ads, one page of goods, their total and the user's default
 * address. Goods and address travel in Intents, hence Serializable.
 */
public class ProductResponse {
    /**
     * The total arrives as text, so callers that count or compare must parse it themselves; an
     * absent key gives null, not zero.
     */
    private String total;
    private List<AdsListBean> adsList;
    private List<GoodsListBean> goodsList;
    private UserAddrBean user_addr;

    public String getTotal() {
        return total;
    }

    public List<AdsListBean> getAdsList() {
        return adsList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public UserAddrBean getUser_addr() {
        return user_addr;
    }

    /**
     * Only the image field is kept per banner, and unlike the two other beans this one is not
     * Serializable, so it cannot be put into an Intent as a Serializable extra.
     */
    public static class AdsListBean {
        private String imgs;

        public String getImgs() {
            return imgs;
        }
    }

    public static class GoodsListBean implements Serializable {
        private String goods_id;
        private String title;
        private String imgs;
        /**
         * Several images per item, beside the single imgs string; the list is null when the key is
         * missing.
         */
        private List<String> full_imgs;
        private String price;
        private String level;
        private String simple_content;
        private String install_content;
        private String full_content;
        private String delivery_name;

        public String getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgs() {
            return imgs;
        }

        public List<String> getFull_imgs() {
            return full_imgs;
        }

        public String getPrice() {
            return price;
        }

        public String getLevel() {
            return level;
        }

        public String getSimple_content() {
            return simple_content;
        }

        public String getInstall_content() {
            return install_content;
        }

        public String getFull_content() {
            return full_content;
        }

        public String getDelivery_name() {
            return delivery_name;
        }
    }

    public static class UserAddrBean implements Serializable {
        private String id;
        private String name;
        private String mobile;
        private String areas_full;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAreas_full() {
            return areas_full;
        }
    }
}
