/*
 * Serializable response of recommended home brands, holding a code and a list of brand entries.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐品牌（接口 getHomeBrandInfoList），会缓存到本地
 */
public class HomeBrandContent_21 implements Serializable {

    private int code;
    /**
     * This reuses the entry type nested in RecommandBrandList_25_26. Java serialization of this
     * object succeeds only if that entry type is Serializable too.
     */
    private List<RecommandBrandList_25_26.BrandInfoVoListEntity> brandInfoVoList;

    public int getCode() {
        return code;
    }

    public List<RecommandBrandList_25_26.BrandInfoVoListEntity> getBrandInfoVoList() {
        return brandInfoVoList;
    }
}
