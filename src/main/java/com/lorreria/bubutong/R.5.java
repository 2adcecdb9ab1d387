package com.lorreria.bubutong;

/**
 * Resource identifier constants for layouts, menus, mipmaps, raw resources and strings.
 */
public final class R {

  public static final class layout {
    public static int bubutong_com_lorreria_jc_bssrjl_wpeuus18_activity_qjluti8=0x7f0b0215;

    public static int bubutong_com_lorreria_jc_bssrjl_wpeuus18_activity_rxetyl11=0x7f0b0216;

    public static int bubutong_com_lorreria_jc_bssrjl_wpeuus18_activity_sjacrd3=0x7f0b0217;

    public static int bubutong_com_lorreria_jc_bssrjl_wpeuus18_activity_tvcwof5=0x7f0b0218;

    public static int bubutong_com_lorreria_jc_bssrjl_wpeuus18_activity_uinyzu20=0x7f0b0219;

    public static int bubutong_com_lorreria_jc_bssrjl_wpeuus18_activity_vwjngv21=0x7f0b021a;

    public static int bubutong_com_lorreria_jc_bssrjl_wpeuus18_activity_wwneqj9=0x7f0b021b;

    public static int bubutong_com_lorreria_jc_bssrjl_wpeuus18_activity_xxqvnm12=0x7f0b021c;

    public static int bubutong_com_lorreria_jc_bssrjl_wpeuus18_activity_xzpccp15=0x7f0b021d;

    public static int bubutong_com_lorreria_jc_bssrjl_wpeuus18_activity_ybtbyn13=0x7f0b021e;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_azddgb1=0x7f0b021f;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_bzwhxq16=0x7f0b0220;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_cmofld3=0x7f0b0221;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_djebek10=0x7f0b0222;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_hbmier17=0x7f0b0223;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_kfjhzj9=0x7f0b0224;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_kpxzht19=0x7f0b0225;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_mdrqac2=0x7f0b0226;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_mjytyv21=0x7f0b0227;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_nechlp15=0x7f0b0228;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_nlfnre4=0x7f0b0229;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_odntqh7=0x7f0b022a;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_oeatzw22=0x7f0b022b;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_oygsiu20=0x7f0b022c;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_plysog6=0x7f0b022d;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_qivwco14=0x7f0b022e;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_rnldrm12=0x7f0b022f;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_tbxgay24=0x7f0b0230;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_uujovs18=0x7f0b0231;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_uyjmia0=0x7f0b0232;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_wyiupl11=0x7f0b0233;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_zaibzx23=0x7f0b0234;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_zkevbn13=0x7f0b0235;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_zqatfi8=0x7f0b0236;

    public static int bubutong_com_lorreria_jc_bssrjl_yyijyr17_activity_zzunaf5=0x7f0b0237;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_bkeujb1=0x7f0b0238;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_bxgxlx23=0x7f0b0239;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_drlsao14=0x7f0b023a;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_ewheqh7=0x7f0b023b;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_frmxww22=0x7f0b023c;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_gfbkmr17=0x7f0b023d;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_hzejfj9=0x7f0b023e;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_jvaozv21=0x7f0b023f;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_kywfki8=0x7f0b0240;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_mbnoda0=0x7f0b0241;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_mgoouu20=0x7f0b0242;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_mothyt19=0x7f0b0243;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_nirblq16=0x7f0b0244;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_nljrte4=0x7f0b0245;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_nzmxmf5=0x7f0b0246;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_pcbafm12=0x7f0b0247;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_szzrxp15=0x7f0b0248;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_uhenps18=0x7f0b0249;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_uhkzpg6=0x7f0b024a;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_vukald3=0x7f0b024b;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_vwkvwy24=0x7f0b024c;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_vxzywn13=0x7f0b024d;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_wmuhgc2=0x7f0b024e;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_xttuzk10=0x7f0b024f;

    public static int bubutong_com_lorreria_jc_bssrjl_zjlrra0_activity_ypzdcl11=0x7f0b0250;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_bitlyy24=0x7f0b0251;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_bwxicq16=0x7f0b0252;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_cbpcna0=0x7f0b0253;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_clfson13=0x7f0b0254;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_djnajw22=0x7f0b0255;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_ensxke4=0x7f0b0256;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_fmycxx23=0x7f0b0257;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_hhymns18=0x7f0b0258;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_hyyhxc2=0x7f0b0259;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_ityfxr17=0x7f0b025a;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_jexerp15=0x7f0b025b;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_jrkvpf5=0x7f0b025c;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_letfoo14=0x7f0b025d;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_mdswpk10=0x7f0b025e;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_msinei8=0x7f0b025f;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_nawnxm12=0x7f0b0260;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_owyajg6=0x7f0b0261;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_qqproj9=0x7f0b0262;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_swlibh7=0x7f0b0263;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_tqzmll11=0x7f0b0264;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_twztzd3=0x7f0b0265;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_vcubab1=0x7f0b0266;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_wupjlt19=0x7f0b0267;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_xlepnv21=0x7f0b0268;

    public static int bubutong_com_lorreria_jc_bssrjl_zoihvq16_activity_yoxrru20=0x7f0b0269;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_ehmifv21=0x7f0b026a;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_fcljmb1=0x7f0b026b;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_fgwakl11=0x7f0b026c;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_jmvkmj9=0x7f0b026d;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_jrjtvh7=0x7f0b026e;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_kecwnn13=0x7f0b026f;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_kfvucp15=0x7f0b0270;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_kqqttm12=0x7f0b0271;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_lhctky24=0x7f0b0272;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_nejyta0=0x7f0b0273;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_osxsvt19=0x7f0b0274;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_ppfiys18=0x7f0b0275;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_qtaqpc2=0x7f0b0276;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_rdhqfw22=0x7f0b0277;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_sgbaeu20=0x7f0b0278;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_ukklui8=0x7f0b0279;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_uovipf5=0x7f0b027a;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_vdadkg6=0x7f0b027b;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_vsntoo14=0x7f0b027c;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_vtrlzq16=0x7f0b027d;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_wuwudd3=0x7f0b027e;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_xwetyr17=0x7f0b027f;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_ydscze4=0x7f0b0280;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_zbbyik10=0x7f0b0281;

    public static int bubutong_com_lorreria_jc_bssrjl_zomwqg6_activity_zrfckx23=0x7f0b0282;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_alksks18=0x7f0b0283;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_cudxze4=0x7f0b0284;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_dcdazd3=0x7f0b0285;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_deqnqr17=0x7f0b0286;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_dmjfnm12=0x7f0b0287;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_edzxbp15=0x7f0b0288;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_eouqyq16=0x7f0b0289;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_gofnuu20=0x7f0b028a;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_hlpkpl11=0x7f0b028b;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_hufqlc2=0x7f0b028c;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_jgvlxj9=0x7f0b028d;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_jpuexw22=0x7f0b028e;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_kiuvaf5=0x7f0b028f;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_kksswt19=0x7f0b0290;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_kvxhdk10=0x7f0b0291;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_pctkgn13=0x7f0b0292;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_pvshbh7=0x7f0b0293;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_rcjcca0=0x7f0b0294;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_rpyuzg6=0x7f0b0295;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_snvhei8=0x7f0b0296;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_txhwjb1=0x7f0b0297;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_uzpaxo14=0x7f0b0298;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_wiytjx23=0x7f0b0299;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_wovyfy24=0x7f0b029a;

    public static int bubutong_com_lorreria_jc_bssrjl_zxvxwt19_activity_xphqev21=0x7f0b029b;

    public static int dialog_add_diary=0x7f0b02ac;

    public static int dialog_date_picker=0x7f0b02b1;

    public static int dialog_permission_step=0x7f0b02b6;

    public static int dialog_record_progress=0x7f0b02b7;

    public static int dialog_water_plan=0x7f0b02b8;

    public static int dialog_xy=0x7f0b02b9;

    public static int dialog_year_month_picker=0x7f0b02ba;

    public static int dialog_year_picker=0x7f0b02bb;

    public static int fragment_advanced=0x7f0b02be;

    public static int fragment_home=0x7f0b02c0;

    public static int fragment_my=0x7f0b02c1;

    public static int fragment_primary=0x7f0b02c2;

    public static int item_calendar_date=0x7f0b02c7;

    public static int item_calendar_day=0x7f0b02c8;

    public static int item_checkin=0x7f0b02c9;

    public static int item_diary=0x7f0b02ca;

    public static int item_fitness_exercise_record=0x7f0b02cb;

    public static int item_fitness_image=0x7f0b02cc;

    public static int item_fitness_step=0x7f0b02cd;

    public static int item_goal=0x7f0b02ce;

    public static int item_month_header=0x7f0b02cf;

    public static int item_progress_step=0x7f0b02d0;

    public static int item_water_record=0x7f0b02d1;

    public static int layout_bmi_calculator=0x7f0b0382;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_nav_menu=0x7f0d0000;

    private menu() {}
  }

  public static final class mipmap {
    public static int app_logo=0x7f0e0000;

    public static int ic_launcher=0x7f0e0001;

    public static int ic_launcher_round=0x7f0e0002;

    private mipmap() {}
  }

  public static final class raw {
    public static int android_junk_code_keep=0x7f100000;

    private raw() {}
  }

  public static final class string {
    public static int act_feedback=0x7f11001b;

    public static int act_feedback_commit=0x7f11001c;

    public static int act_feedback_contact_tv=0x7f11001d;

    public static int act_feedback_edt_contact_hint=0x7f11001e;

    public static int act_feedback_edt_hint=0x7f11001f;

    public static int act_feedback_edt_tv=0x7f110020;

    public static int act_feedback_sel_tv=0x7f110021;

    public static int act_feedback_sel_tv_1=0x7f110022;

    public static int act_feedback_sel_tv_2=0x7f110023;

    public static int act_feedback_sel_tv_3=0x7f110024;

    public static int act_feedback_sel_tv_4=0x7f110025;

    public static int act_yjfk_edt_hint1=0x7f110026;

    public static int act_yjfk_edt_hint2=0x7f110027;

    public static int app_name=0x7f110029;

    public static int bubutong_aaprhzg181=0x7f110031;

    public static int bubutong_addqhpe119=0x7f110032;

    public static int bubutong_agevhze129=0x7f110033;

    public static int bubutong_aggqwvm333=0x7f110034;

    public static int bubutong_agneilm323=0x7f110035;

    public static int bubutong_agupiae104=0x7f110036;

    public static int bubutong_ahvnoth201=0x7f110037;

    public static int bubutong_aiujjei212=0x7f110038;

    public static int bubutong_akzxsuo384=0x7f110039;

    public static int bubutong_amrfyfg161=0x7f11003a;

    public static int bubutong_asbamok274=0x7f11003b;

    public static int bubutong_avdkbib34=0x7f11003c;

    public static int bubutong_avjfrwh204=0x7f11003d;

    public static int bubutong_avjkgtf149=0x7f11003e;

    public static int bubutong_badoqwi230=0x7f11003f;

    public static int bubutong_bcosvej238=0x7f110040;

    public static int bubutong_befuhvf151=0x7f110041;

    public static int bubutong_bistjqj250=0x7f110042;

    public static int bubutong_bjaympl301=0x7f110043;

    public static int bubutong_bnbnsdc55=0x7f110044;

    public static int bubutong_bohorsk278=0x7f110045;

    public static int bubutong_boyolxf153=0x7f110046;

    public static int bubutong_bsegasd96=0x7f110047;

    public static int bubutong_btfjgfo369=0x7f110048;

    public static int bubutong_bukhcto383=0x7f110049;

    public static int bubutong_buvbhum332=0x7f11004a;

    public static int bubutong_bvbbxon352=0x7f11004b;

    public static int bubutong_bxjudab26=0x7f11004c;

    public static int bubutong_byruxxb49=0x7f11004d;

    public static int bubutong_byvcyhi215=0x7f11004e;

    public static int bubutong_caiesri225=0x7f11004f;

    public static int bubutong_calvdqp406=0x7f110050;

    public static int bubutong_camxtch184=0x7f110051;

    public static int bubutong_cbwtnfk265=0x7f110052;

    public static int bubutong_ccknrdh185=0x7f110053;

    public static int bubutong_ccyfuoi222=0x7f110054;

    public static int bubutong_cfeqdrd95=0x7f110055;

    public static int bubutong_cfpzjt19=0x7f110056;

    public static int bubutong_cgpuvxp413=0x7f110057;

    public static int bubutong_ciwdloc66=0x7f110058;

    public static int bubutong_clenryf154=0x7f110059;

    public static int bubutong_cmrxevh203=0x7f11005a;

    public static int bubutong_cmxufse122=0x7f11005b;

    public static int bubutong_cstlmkb36=0x7f11005c;

    public static int bubutong_ctaixqb42=0x7f11005d;

    public static int bubutong_ctyyyg6=0x7f11005e;

    public static int bubutong_cvymopb41=0x7f11005f;

    public static int bubutong_cwqldmm324=0x7f110060;

    public static int bubutong_cxjyxif138=0x7f110061;

    public static int bubutong_dbinhde107=0x7f110062;

    public static int bubutong_dbrlxje113=0x7f110063;

    public static int bubutong_dfiixte123=0x7f110064;

    public static int bubutong_dkovxqo380=0x7f110065;

    public static int bubutong_dlklnfb31=0x7f110066;

    public static int bubutong_dmcjclo375=0x7f110067;

    public static int bubutong_dobqcee108=0x7f110068;

    public static int bubutong_dojsjie112=0x7f110069;

    public static int bubutong_douiold89=0x7f11006a;

    public static int bubutong_dqvjdbh183=0x7f11006b;

    public static int bubutong_drfzypd93=0x7f11006c;

    public static int bubutong_dspmmxk283=0x7f11006d;

    public static int bubutong_dveboek264=0x7f11006e;
  }
}
