package com.elsanor.mobifitnessdemo.database;

import java.util.List;

/** A group of SKUs of a club (server JSON). */
public class Nomenclature {
    private String id;
    private String title;
    private List<Sku> skuList;

    public String getTitle() {
        return title;
    }

    /**
     * Null when the server omits skuList; Gson gives no default.
     */
    public List<Sku> getSkuList() {
        return skuList;
    }
}
