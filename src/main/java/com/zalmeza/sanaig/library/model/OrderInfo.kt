/*
 * An order record filled by Gson, with the JSON "id" key stored in the private orderId and
 * "product_id" in productId. All five fields are lateinit, so equals, hashCode and toString throw
 * until each one is set.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as JsonKey

class OrderInfo {
    @field:JsonKey("id")
    private lateinit var orderId: String
    lateinit var amount: String
        private set
    /**
     * Typed as Number, so equality depends on the concrete Number class that deserialization
     * produces: an Integer 10 and a Double 10.0 are not equal.
     */
    lateinit var price: Number
        private set
    @field:JsonKey("product_id")
    lateinit var productId: String
        private set
    lateinit var status: OrderStatus
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderInfo) return false

        if (orderId != other.orderId) return false
        if (amount != other.amount) return false
        if (price != other.price) return false
        if (productId != other.productId) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderInfo(" +
                "orderId=$orderId, " +
                "amount=$amount, " +
                "price=$price, " +
                "productId=$productId, " +
                "status=$status" + ")"
    }
}
