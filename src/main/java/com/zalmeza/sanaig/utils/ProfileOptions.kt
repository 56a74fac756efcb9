/*
 * Holds the option lists for profile pickers. The constructor reads three assets in order:
 * pc-code.json into provinces and per-province city lists, occupation.json into occupations and
 * their sub-lists, and male_nickname.json into nicknames. Any exception while reading or parsing
 * propagates out of the constructor. Height and weight lists are built lazily on first request,
 * and the companion supplies fixed lists that need no instance.
 */
package com.zalmeza.sanaig.utils

import com.zalmeza.sanaig.library.model.Education
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import app.session.RemoteConfig2

class ProfileOptions {
    val provinces = ArrayList<City>()
    /**
     * Gets an entry only for provinces that have children, so index i matches provinces[i] only
     * while every earlier province has children.
     */
    val cityLists = ArrayList<List<City>>()
    @JvmField
    val weights = ArrayList<BaseItem>()
    @JvmField
    val heights = ArrayList<BaseItem>()
    /**
     * Same rule as cityLists, paired with occupations.
     */
    val occupationSubs = ArrayList<List<String>>()
    val occupations = ArrayList<String>()
    val nicknames = ArrayList<String>()

    init {
        val listType = GsonUtils.getListType(ChildItem::class.java)
        val optionItems: List<ChildItem> = GsonUtils.fromJson(
            ResourceUtils.readAssets2String("pc-code.json"), listType
        )
        for (item in optionItems) {
            provinces.add(City(item.code, item.name))
            if (item.children != null) {
                val cities = ArrayList<City>()
                for (item in item.children!!) {
                    cities.add(City(item.code, item.name))
                }
                cityLists.add(cities.toList())
            }
        }

        val occupationOptionItems: List<ChildItem> = GsonUtils.fromJson(
            ResourceUtils.readAssets2String("occupation.json"), listType
        )
        for (item in occupationOptionItems) {
            occupations.add(item.name)
            if (item.children != null) {
                val subs = ArrayList<String>()
                for (item in item.children!!) {
                    subs.add(item.name)
                }
                occupationSubs.add(subs.toList())
            }
        }

        val nicknamesList: List<String> = GsonUtils.fromJson(
            ResourceUtils.readAssets2String("male_nickname.json"), GsonUtils.getListType(String::class.java)
        )
        nicknames.addAll(nicknamesList)
    }

    fun randomNickname(): String {
        // Needs a non-empty list: on an empty one, random() throws NoSuchElementException.
        return nicknames[(0 until nicknames.size).random()]
    }

    fun getHeights(): ArrayList<BaseItem> {
        // Filled on the first call only: 140..200 inclusive gives 61 entries labelled like
        // "175cm".
        if (heights.size == 0) {
            (140..200).forEach {
                heights.add(BaseItem(it, "${it}cm"))
            }
        }

        return heights
    }

    fun getWeights(): ArrayList<BaseItem> {
        // Filled on the first call only: 30..120 inclusive gives 91 entries.
        if (weights.size == 0) {
            (30..120).forEach {
                weights.add(BaseItem(it, "${it}kg"))
            }
        }

        return weights
    }

    companion object {
        @JvmStatic
        fun specialAffinities(): List<String> {
            val affinities = try {
                // A missing store or key, or any exception, gives an empty list, which falls
                // through to the default amounts below.
                RemoteConfig2.store?.getString("kSpecialAffinityList", null)?.split(',') ?: emptyList()
            } catch (_: Throwable) {
                emptyList()
            }
            return affinities.ifEmpty {
                listOf("1000", "2000", "3000", "4000", "5000", "6000", "7000", "8000", "10000")
            }
        }

        @JvmStatic
        fun incomeRanges(): List<String> {
            return listOf("3000以下", "3000~5000", "5000~10000", "10000~20000", "20000~50000", "50000以上")
        }

        @JvmStatic
        fun educationOptions(): ArrayList<EducationItem> {
            val optionItems = ArrayList<EducationItem>()
            // Items follow the enum's declaration order and are labelled by desc.
            for (edu in Education.values()) {
                optionItems.add(EducationItem(edu, edu.desc))
            }

            return optionItems
        }
    }
}
