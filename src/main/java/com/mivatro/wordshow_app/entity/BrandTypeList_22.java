/*
 * Response that lists brand categories as BrandTypeVo entries. Each entry exposes a typeId, a
 * Chinese name and an English name.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 品牌分类（接口 getBrandList），用作品牌页的标签
 */
public class BrandTypeList_22 {

    /**
     * This is null if nothing populates it, so callers should check it before iterating.
     */
    private List<BrandTypeVo> brandTypeVoList;

    public List<BrandTypeVo> getBrandTypeVoList() {
        return brandTypeVoList;
    }

    public static class BrandTypeVo {

        private String typeId;
        private String name;
        private String englishName;

        public String getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }

        public String getEnglishName() {
            return englishName;
        }
    }
}
