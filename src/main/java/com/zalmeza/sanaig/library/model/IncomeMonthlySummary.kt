/*
 * Groups per-month income and withdrawal entries as two lists. Both are lateinit, so equals,
 * hashCode and toString need both set, and lists are compared element by element in order.
 */
package com.zalmeza.sanaig.library.model

class IncomeMonthlySummary {
    lateinit var income: List<MonthlySummaryInfo>
        private set
    lateinit var withdraw: List<MonthlySummaryInfo>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncomeMonthlySummary) return false

        if (income != other.income) return false
        if (withdraw != other.withdraw) return false

        return true
    }

    override fun hashCode(): Int {
        var result = income.hashCode()
        result = 31 * result + withdraw.hashCode()
        return result
    }

    override fun toString(): String {
        return "IncomeMonthlySummary(income=$income, withdraw=$withdraw)"
    }
}
