/*
 * Turns amounts into money text, reading the currency from currencyProvider on every call.
 * Formatting falls back in order: a currency format for the currency's locale, then one for the
 * default locale with its ISO code, then a plain decimal pattern plus the short name. Null yields
 * an empty string, and both ends of a range share one formatter.
 */
package com.elsanor.mobifitnessdemo.domain.model.utils

import android.content.Context
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.domain.model.dto.Currency
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.Currency as JavaCurrency

class MoneyFormatImpl(
    private val currencyProvider: () -> Currency,
    private val context: Context
) : MoneyFormat {

    override fun format(from: Float?, showFreeIfZero: Boolean) =
        format(from?.toDouble(), showFreeIfZero)

    override fun format(from: Double?, showFreeIfZero: Boolean): String {
        return when {
            from == null -> ""
            // Only an exact zero qualifies; a tiny nonzero amount still goes through the
            // formatter.
            from == 0.0 && showFreeIfZero -> context.getString(R.string.cost_free)
            else -> getFormatter()(from)
        }
    }

    override fun format(from: Float, to: Float, showFreeIfZero: Boolean) =
        format(from.toDouble(), to.toDouble(), showFreeIfZero)

    override fun format(from: Double, to: Double, showFreeIfZero: Boolean): String {
        return when {
            // Equal bounds collapse to one amount, so only then can zero become free text.
            from == to -> format(to, showFreeIfZero)
            else -> with(getFormatter()) { "${this(from)} - ${this(to)}"}
        }
    }

    private fun getFormatter(): (Double) -> String {
        val currency = currencyProvider()
        return currency.let(::numberFormat) ?: simpleFormatter(currency.short)
    }

    private fun numberFormat(currency: Currency): ((Double) -> String)? {
        // Clearing the minimum fraction digits lets whole amounts print without trailing decimals,
        // while the currency's maximum still caps them.
        return currency
            .run { getNumberFormatByLanguage(locale, isoCode) ?: getNumberFormatByCurrency(isoCode) }
            ?.apply { minimumFractionDigits = 0 }
            ?.let { format -> { amount: Double -> format.format(amount) } }
    }

    private fun getNumberFormatByLanguage(locale: String, isoCode: String): NumberFormat? {
        return try {
            NumberFormat.getCurrencyInstance(getLocale(locale) ?: return null).also { format ->
                if(format.currency.currencyCode == Currency.UNDEFINED) {
                    format.currency = JavaCurrency.getInstance(isoCode)
                }
            }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun getLocale(locale: String): Locale? {
        if (locale.isBlank()) {
            return null
        }
        // For example, en_US.UTF-8 splits into three parts and becomes a locale with variant
        // UTF-8; four or more parts give null.
        val localeValues = locale.split("_", ".", "@")
        return when (localeValues.size) {
            1 -> Locale(localeValues.first())
            2 -> Locale(localeValues[0], localeValues[1])
            3 -> Locale(localeValues[0], localeValues[1], localeValues[2])
            else -> null
        }
    }

    private fun getNumberFormatByCurrency(isoCode: String): NumberFormat? {
        if(isoCode.isBlank()) {
            return null
        }
        return try {
            NumberFormat.getCurrencyInstance().also { numberFormat ->
                numberFormat.currency = JavaCurrency.getInstance(isoCode)
            }
        } catch (e : IllegalArgumentException) {
            null
        }
    }

    /**
     * Groups thousands and keeps up to two decimals, so 1234.5 becomes 1,234.5 plus a space and
     * the short name, with separators from the default locale.
     */
    private fun simpleFormatter(currency: String) =
        DecimalFormat("###,###,###.##").let { formatter ->
            { amount: Double ->  "${formatter.format(amount)} $currency" }
        }

}
