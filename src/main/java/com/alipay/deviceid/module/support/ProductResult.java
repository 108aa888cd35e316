/*
 * Carries the fields parsed from a product code as a ZXing ParsedResult of type PRODUCT: a
 * normalized and a raw product ID, strings such as SKU, name, brand, weight, price and dates, and
 * a map of further fields. The constructor sets every field once, and the getters return them as
 * stored. getDisplayResult shows only the normalized ID, while equals and hashCode work on the
 * remaining fields apart from category.
 */
package com.alipay.deviceid.module.support;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

import java.util.Map;

public final class ProductResult extends ParsedResult {
    public static final String UNIT_KG = "KG";
    public static final String UNIT_LB = "LB";
    private final String normalizedProductId;
    private final String productId;
    private final String sku;
    private final String productName;
    private final String brand;
    private final String category;
    private final String weight;
    private final String weightUnit;
    private final String volume;
    private final String price;
    private final String currency;
    private final String expiryDate;
    private final String manufactureDate;
    private final String remark;
    /**
     * Further key/value fields kept by reference; equals compares them with Map.equals.
     */
    private final Map<String, String> productFields;

    /**
     * Parameters are positional and all are Strings except the last, so their order must match the
     * field list exactly; nothing is validated or copied.
     */
    public ProductResult(String normalizedProductId, String productId, String sku, String productName, String brand, String category, String weight, String weightUnit, String volume, String price, String currency, String expiryDate, String manufactureDate, String remark, Map<String, String> productFields) {
        super(ParsedResultType.PRODUCT);
        this.normalizedProductId = normalizedProductId;
        this.productId = productId;
        this.sku = sku;
        this.productName = productName;
        this.brand = brand;
        this.category = category;
        this.weight = weight;
        this.weightUnit = weightUnit;
        this.volume = volume;
        this.price = price;
        this.currency = currency;
        this.expiryDate = expiryDate;
        this.manufactureDate = manufactureDate;
        this.remark = remark;
        this.productFields = productFields;
    }

    @Override
    public String getDisplayResult() {
        // String.valueOf turns a null normalized ID into the text "null" instead of throwing.
        return String.valueOf(this.normalizedProductId);
    }

    // The category field does not take part in equality or hashing.
    public boolean equals(Object o) {
        // Any object that is not a ProductResult, null included, is unequal, since instanceof is
        // false for null.
        if (!(o instanceof ProductResult)) {
            return false;
        } else {
            ProductResult other = (ProductResult)o;
            // normalizedProductId is also left out, so two results that differ only in it or in
            // category are equal. Every remaining field must match, and null matches only null.
            return equalOrBothNull(this.productId, other.productId) && equalOrBothNull(this.sku, other.sku) && equalOrBothNull(this.productName, other.productName) && equalOrBothNull(this.brand, other.brand) && equalOrBothNull(this.weight, other.weight) && equalOrBothNull(this.weightUnit, other.weightUnit) && equalOrBothNull(this.volume, other.volume) && equalOrBothNull(this.price, other.price) && equalOrBothNull(this.currency, other.currency) && equalOrBothNull(this.expiryDate, other.expiryDate) && equalOrBothNull(this.manufactureDate, other.manufactureDate) && equalOrBothNull(this.remark, other.remark) && equalOrBothNull(this.productFields, other.productFields);
        }
    }

    private static boolean equalOrBothNull(Object first, Object second) {
        // Null-tolerant comparison: two nulls are equal, a null and a non-null are not, and
        // otherwise the first object's equals decides.
        return first == null ? second == null : first.equals(second);
    }

    public int hashCode() {
        // XORs the hashes of the same fields equals uses, with null counted as 0, so equal results
        // always get equal hashes.
        return hashCodeOf(this.productId) ^ 0 ^ hashCodeOf(this.sku) ^ hashCodeOf(this.productName) ^ hashCodeOf(this.brand) ^ hashCodeOf(this.weight) ^ hashCodeOf(this.weightUnit) ^ hashCodeOf(this.volume) ^ hashCodeOf(this.price) ^ hashCodeOf(this.currency) ^ hashCodeOf(this.expiryDate) ^ hashCodeOf(this.manufactureDate) ^ hashCodeOf(this.remark) ^ hashCodeOf(this.productFields);
    }

    private static int hashCodeOf(Object o) {
        // Maps null to 0 so that any field may be null without throwing.
        return o == null ? 0 : o.hashCode();
    }

    public String getSku() {
        return this.sku;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getNormalizedProductId() {
        return this.normalizedProductId;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getCategory() {
        return this.category;
    }

    public Map<String, String> getProductFields() {
        return this.productFields;
    }

    public String getPrice() {
        return this.price;
    }

    public String getExpiryDate() {
        return this.expiryDate;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getWeight() {
        return this.weight;
    }

    public String getWeightUnit() {
        return this.weightUnit;
    }

    public String getVolume() {
        return this.volume;
    }

    public String getManufactureDate() {
        return this.manufactureDate;
    }

    public String getRemark() {
        return this.remark;
    }
}
