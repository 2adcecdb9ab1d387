package com.quarelin.util.base

/**
 * Mutable holder for one day's record: a Long id that defaults to 0, a nullable Boolean IsToday
 * and nullable String fields, all of them null until set.
 */
class Datedata {
    var id: Long = 0
    var GregorianDateTime: String? = null
    var LunarDateTime: String? = null
    var LunarShow: String? = null
    var IsJieJia: String? = null
    var LJie: String? = null
    var GJie: String? = null
    var Yi: String? = null
    var Ji: String? = null
    var ShenWei: String? = null
    var Taishen: String? = null
    var Chong: String? = null
    var SuiSha: String? = null
    var WuxingJiazi: String? = null
    var WuxingNaYear: String? = null
    var WuxingNaMonth: String? = null
    var WuxingNaDay: String? = null
    var MoonName: String? = null
    var XingEast: String? = null
    var XingWest: String? = null
    var PengZu: String? = null
    var JianShen: String? = null
    var TianGanDiZhiYear: String? = null
    var TianGanDiZhiMonth: String? = null
    var TianGanDiZhiDay: String? = null
    var LMonthName: String? = null
    var LYear: String? = null
    var LMonth: String? = null
    var LDay: String? = null
    var SolarTermName: String? = null
    /**
     * Days through DaysDetail are stored on the object but are not part of the text that toString
     * builds.
     */
    var Days: String? = null
    var WeekOfYear: String? = null
    var TianganDizhiNYR: String? = null
    /**
     * This is the only field besides id that is not a String; null means it was never set, which
     * is distinct from false.
     */
    var IsToday: Boolean? = null
    var NongLiDays: String? = null
    var WeekDays: String? = null
    var DaysDetail: String? = null
    /**
     * Builds the text by string concatenation, so unset fields show up as the word null; it prints
     * id and then the fields from GregorianDateTime through SolarTermName in declaration order.
     */
    override fun toString(): String {
        // With only id = 7 set, the output begins Datedata(id=7, GregorianDateTime=null,
        // LunarDateTime=null and ends SolarTermName=null).
        return "Datedata(id=" + id +
                ", GregorianDateTime=" + GregorianDateTime +
                ", LunarDateTime=" + LunarDateTime +
                ", LunarShow=" + LunarShow +
                ", IsJieJia=" + IsJieJia +
                ", LJie=" + LJie +
                ", GJie=" + GJie +
                ", Yi=" + Yi +
                ", Ji=" + Ji +
                ", ShenWei=" + ShenWei +
                ", Taishen=" + Taishen +
                ", Chong=" + Chong +
                ", SuiSha=" + SuiSha +
                ", WuxingJiazi=" + WuxingJiazi +
                ", WuxingNaYear=" + WuxingNaYear +
                ", WuxingNaMonth=" + WuxingNaMonth +
                ", WuxingNaDay=" + WuxingNaDay +
                ", MoonName=" + MoonName +
                ", XingEast=" + XingEast +
                ", XingWest=" + XingWest +
                ", PengZu=" + PengZu +
                ", JianShen=" + JianShen +
                ", TianGanDiZhiYear=" + TianGanDiZhiYear +
                ", TianGanDiZhiMonth=" + TianGanDiZhiMonth +
                ", TianGanDiZhiDay=" + TianGanDiZhiDay +
                ", LMonthName=" + LMonthName +
                ", LYear=" + LYear +
                ", LMonth=" + LMonth +
                ", LDay=" + LDay +
                ", SolarTermName=" + SolarTermName +
                ")"
    }
}
