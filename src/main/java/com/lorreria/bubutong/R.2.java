package com.lorreria.bubutong;

public final class R {
    public static final class drawable {
        private drawable() {
        }

        public static int bubutong_syqtnod92 = 2131166107;

        public static int bubutong_tcsxxge110 = 2131166108;

        public static int bubutong_tegkldi211 = 2131166109;

        public static int bubutong_tfimiv21 = 2131166110;

        public static int bubutong_tgexcve125 = 2131166111;

        public static int bubutong_thfnawn360 = 2131166112;

        public static int bubutong_tiluemp402 = 2131166113;

        public static int bubutong_tiuqjel290 = 2131166114;

        public static int bubutong_tndsujo373 = 2131166115;

        public static int bubutong_tobwgzl311 = 2131166116;

        public static int bubutong_toktbfm317 = 2131166117;

        public static int bubutong_tornhfb31 = 2131166118;

        public static int bubutong_tpuqqio372 = 2131166119;

        public static int bubutong_tqgskvd99 = 2131166120;

        public static int bubutong_ttiorvk281 = 2131166121;

        public static int bubutong_twztauj254 = 2131166122;

        public static int bubutong_tzbbudd81 = 2131166123;

        public static int bubutong_ubcioki218 = 2131166124;

        public static int bubutong_uemvfef134 = 2131166125;

        public static int bubutong_uevvgno377 = 2131166126;

        public static int bubutong_uiqkpfo369 = 2131166127;

        public static int bubutong_ullqtkb36 = 2131166128;

        public static int bubutong_uovrzbe105 = 2131166129;

        public static int bubutong_uqeawld89 = 2131166130;

        public static int bubutong_uswkjoe118 = 2131166131;

        public static int bubutong_uuljhho371 = 2131166132;

        public static int bubutong_uvdfajh191 = 2131166133;

        public static int bubutong_uyldvac52 = 2131166134;

        public static int bubutong_uzbswhi215 = 2131166135;

        public static int bubutong_uzkehk10 = 2131166136;

        public static int bubutong_vbhfrol300 = 2131166137;

        public static int bubutong_vcefkuo384 = 2131166138;

        public static int bubutong_vfdxjnd91 = 2131166139;

        public static int bubutong_vgxhsmk272 = 2131166140;

        public static int bubutong_viiueub46 = 2131166141;

        public static int bubutong_vjdgzxe127 = 2131166142;

        public static int bubutong_vltroqc68 = 2131166143;

        public static int bubutong_voaodt19 = 2131166144;

        public static int bubutong_vpjzqpi223 = 2131166145;

        public static int bubutong_vrnnylo375 = 2131166146;

        public static int bubutong_vsjdhsc70 = 2131166147;

        public static int bubutong_vtbfnrb43 = 2131166148;

        public static int bubutong_vuuulkk270 = 2131166149;

        public static int bubutong_vxipdag156 = 2131166150;

        public static int bubutong_vxsmkfe109 = 2131166151;

        public static int bubutong_vycbbah182 = 2131166152;

        public static int bubutong_wacpsjn347 = 2131166153;

        public static int bubutong_wchbepj249 = 2131166154;

        public static int bubutong_wcmljxo387 = 2131166155;

        public static int bubutong_wfwsetm331 = 2131166156;

        public static int bubutong_whsmtvj255 = 2131166157;

        public static int bubutong_whugoap390 = 2131166158;

        public static int bubutong_wiblhug176 = 2131166159;

        public static int bubutong_wixutzk285 = 2131166160;

        public static int bubutong_wklhlai208 = 2131166161;

        public static int bubutong_wmvnwnp403 = 2131166162;

        public static int bubutong_wonulyh206 = 2131166163;

        public static int bubutong_wpaeihe111 = 2131166164;

        public static int bubutong_wsbejmo376 = 2131166165;

        public static int bubutong_wswlfsk278 = 2131166166;

        public static int bubutong_wtwmemb38 = 2131166167;

        public static int bubutong_wyqmnrf147 = 2131166168;

        public static int bubutong_wzmjiyn362 = 2131166169;

        public static int bubutong_xesmpa0 = 2131166170;

        public static int bubutong_xjrrnpm327 = 2131166171;

        public static int bubutong_xkufsom326 = 2131166172;

        public static int bubutong_xlsabbg157 = 2131166173;

        public static int bubutong_xlsech7 = 2131166174;

        public static int bubutong_xnvbxmh194 = 2131166175;

        public static int bubutong_xoaoyvn359 = 2131166176;

        public static int bubutong_xpaneyj258 = 2131166177;

        public static int bubutong_xrokzxm335 = 2131166178;

        public static int bubutong_xruuwcm314 = 2131166179;

        public static int bubutong_xsaakad78 = 2131166180;

        public static int bubutong_xsqdlhc59 = 2131166181;

        public static int bubutong_xtyxkwh204 = 2131166182;

        public static int bubutong_xwnjcqj250 = 2131166183;

        public static int bubutong_xwrwtpd93 = 2131166184;

        public static int bubutong_xxyzihp397 = 2131166185;

        public static int bubutong_xysfdtp409 = 2131166186;

        public static int bubutong_yayellf141 = 2131166187;

        public static int bubutong_ybdeyhj241 = 2131166188;

        public static int bubutong_ycibzop404 = 2131166189;

        public static int bubutong_ycjoqtc71 = 2131166190;

        public static int bubutong_yexaqqn354 = 2131166191;

        public static int bubutong_ygcdxcp392 = 2131166192;

        public static int bubutong_yijbuzf155 = 2131166193;

        public static int bubutong_yjidyuk280 = 2131166194;

        public static int bubutong_yjkhbmm324 = 2131166195;

        public static int bubutong_yjqsvrj251 = 2131166196;

        public static int bubutong_yjsypqf146 = 2131166197;

        public static int bubutong_ykozbig164 = 2131166198;

        public static int bubutong_ylrybb1 = 2131166199;

        public static int bubutong_ylznlfd83 = 2131166200;

        public static int bubutong_ynhrqkd88 = 2131166201;

        public static int bubutong_ynrytgl292 = 2131166202;

        public static int bubutong_ynsmtxi231 = 2131166203;

        public static int bubutong_yrbscvi229 = 2131166204;

        public static int bubutong_yuhymhl293 = 2131166205;

        public static int bubutong_zbjefqe120 = 2131166206;

        public static int bubutong_zgizaff135 = 2131166207;

        public static int bubutong_zidugsl304 = 2131166208;

        public static int bubutong_zkyqujd87 = 2131166209;

        public static int bubutong_zleghxp413 = 2131166210;

        public static int bubutong_zmbpwnj247 = 2131166211;

        public static int bubutong_zqmkwym336 = 2131166212;

        public static int bubutong_zruvetg175 = 2131166213;

        public static int bubutong_zsnuxpc67 = 2131166214;

        public static int bubutong_zswzogm318 = 2131166215;

        public static int bubutong_zuynbjp399 = 2131166216;

        public static int bubutong_zvirqhk267 = 2131166217;

        public static int bubutong_zxmjkdb29 = 2131166218;

        public static int bubutong_zzmfmoj248 = 2131166219;

        public static int bubutong_zzoijue124 = 2131166220;

        public static int ic_add_plus_orange = 2131166232;

        public static int ic_advanced_selected = 2131166233;

        public static int ic_advanced_unselected = 2131166234;

        public static int ic_arrow_down = 2131166236;

        public static int ic_arrow_left = 2131166238;

        public static int ic_arrow_right = 2131166239;

        public static int ic_back_black = 2131166240;

        public static int ic_checkin_icon = 2131166247;

        public static int ic_chevron_down = 2131166248;

        public static int ic_esc = 2131166251;

        public static int ic_goal1_image = 2131166252;

        public static int ic_goal2_image = 2131166253;

        public static int ic_goal3_image = 2131166254;

        public static int ic_goal4_image = 2131166255;

        public static int ic_home_selected = 2131166256;

        public static int ic_home_unselected = 2131166257;

        public static int ic_launcher_background = 2131166259;

        public static int ic_launcher_foreground = 2131166260;

        public static int ic_me_selected = 2131166264;

        public static int ic_me_unselected = 2131166265;

        public static int ic_primary_selected = 2131166270;

        public static int ic_primary_unselected = 2131166271;

        public static int ic_star1 = 2131166273;

        public static int ic_star2 = 2131166274;

        public static int ic_star3 = 2131166275;

        public static int icon_add_water = 2131166276;

        public static int icon_back = 2131166277;

        public static int icon_calendar = 2131166278;

        public static int icon_collapse = 2131166279;

        public static int icon_dialog_close = 2131166280;

        public static int icon_dialog_diary_close = 2131166281;

        public static int icon_exercise_star1 = 2131166282;

        public static int icon_exercise_star2 = 2131166283;

        public static int icon_exercise_star3 = 2131166284;

        public static int icon_expand = 2131166285;

        public static int icon_female = 2131166286;

        public static int icon_home_run = 2131166287;

        public static int icon_home_star = 2131166288;

        public static int icon_lock = 2131166289;

        public static int icon_male = 2131166290;

        public static int icon_minus_white = 2131166291;

        public static int icon_my_feedback = 2131166292;

        public static int icon_my_privacy_policy = 2131166293;

        public static int icon_my_user_agreement = 2131166294;

        public static int icon_no_data_note = 2131166295;

        public static int icon_no_exercise_records = 2131166296;

        public static int icon_plan_white = 2131166298;

        public static int icon_plus_white = 2131166299;

        public static int icon_remove_water = 2131166300;

        public static int icon_sate_1 = 2131166302;

        public static int icon_sate_2 = 2131166303;

        public static int icon_sate_3 = 2131166304;

        public static int icon_sate_4 = 2131166305;

        public static int icon_star = 2131166306;

        public static int icon_water_cup = 2131166307;

        public static int icon_water_cup1 = 2131166308;

        public static int icon_water_white = 2131166309;

        public static int recipe_avocado_steak = 2131166637;

        public static int recipe_chicken_salad = 2131166638;

        public static int recipe_tomato_egg = 2131166639;

        public static int select_yj_item_bg = 2131166640;

        public static int shape_blue_circle_bg = 2131166642;

        public static int shape_blue_r20_bg = 2131166643;

        public static int shape_blue_r6_bg = 2131166644;

        public static int shape_btn_r100_bg = 2131166645;

        public static int shape_feed_dit_bg = 2131166647;

        public static int shape_feed_edit_bg1 = 2131166648;

        public static int shape_gray_circle_bg = 2131166649;

        public static int shape_teal_r6_bg = 2131166653;

        public static int shape_white_r12_bg = 2131166654;

        public static int shape_white_r6_bg = 2131166655;

        public static int welcome_bg = 2131166836;
    }

    public static final class id {
        public static int aboutUscomit = 2131230734;

        public static int adContent = 2131230791;

        public static int bottomNav = 2131230852;

        public static int btnAddWater = 2131230859;

        public static int btnCalculate = 2131230860;

        public static int btnCancel = 2131230861;

        public static int btnClear = 2131230862;

        public static int btnClose = 2131230863;

        public static int btnConfirm = 2131230864;

        public static int btnDecrease = 2131230865;

        public static int btnGoalComplete = 2131230866;

        public static int btnIncrease = 2131230867;

        public static int btnRecalculate = 2131230868;

        public static int btnRecordProgress = 2131230869;

        public static int btnRecordWater = 2131230870;

        public static int btnRemoveWater = 2131230871;

        public static int btnSave = 2131230872;

        public static int btnWaterPlan = 2131230873;

        public static int btnWaterRecord = 2131230874;

        public static int bwlComitText = 2131230879;

        public static int bwlComitText_cancle = 2131230880;

        public static int cardBmiLoading = 2131230892;

        public static int cardBmiResult = 2131230893;

        public static int cardTodaySteps = 2131230894;

        public static int etAge = 2131230989;

        public static int etDiary = 2131230990;

        public static int etHeight = 2131230991;

        public static int etReps = 2131230992;

        public static int etSets = 2131230993;

        public static int etWeight = 2131230994;

        public static int feedbackContentInput = 2131231002;

        public static int feedbackcontactInput = 2131231003;

        public static int flBanner = 2131231014;

        public static int frameCheckIn = 2131231020;

        public static int guideline = 2131231035;

        public static int hy_cont = 2131231045;

        public static int indicatorCurrentStatus = 2131231061;

        public static int itemState1 = 2131231068;

        public static int itemState2 = 2131231069;

        public static int itemState3 = 2131231070;

        public static int itemState4 = 2131231071;

        public static int ivAddPlus = 2131231077;

        public static int ivAssistedPullUp = 2131231078;

        public static int ivBack = 2131231079;

        public static int ivBanner = 2131231080;

        public static int ivBridge = 2131231081;

        public static int ivCalendarExpand = 2131231082;

        public static int ivDialogClose = 2131231083;

        public static int ivDiaryChevron = 2131231084;

        public static int ivDiaryState = 2131231085;

        public static int ivFemaleBackground = 2131231086;

        public static int ivFitnessImage = 2131231087;

        public static int ivHandstand = 2131231088;

        public static int ivImage = 2131231089;

        public static int ivLegRaise = 2131231090;

        public static int ivMaleBackground = 2131231091;

        public static int ivNext = 2131231092;

        public static int ivPrev = 2131231093;

        public static int ivPushUp = 2131231094;

        public static int ivRunIcon = 2131231095;

        public static int ivSquat = 2131231096;

        public static int ivStarIcon = 2131231097;

        public static int ivStateIcon = 2131231098;

        public static int ivYearArrow = 2131231099;

        public static int layoutBmiCalculatorInput = 2131231777;

        public static int layoutDiaryEmpty = 2131231778;

        public static int layoutGoal = 2131231779;

        public static int layoutLock = 2131231780;

        public static int layoutNoDataRecord = 2131231781;

        public static int layoutStar1 = 2131231782;

        public static int layoutStar2 = 2131231783;

        public static int layoutStar3 = 2131231784;

        public static int llFemale = 2131231798;

        public static int llMale = 2131231799;

        public static int llRecipeAvocadoSteak = 2131231800;

        public static int llRecipeChickenSalad = 2131231801;

        public static int llRecipeTomatoEgg = 2131231802;

        public static int llWaterCard = 2131231803;

        public static int ll_feedback = 2131231805;

        public static int ll_privacy_policy = 2131231806;

        public static int ll_user_agreement = 2131231807;

        public static int nav_advanced = 2131231875;

        public static int nav_home = 2131231876;

        public static int nav_mine = 2131231877;

        public static int nav_primary = 2131231878;

        public static int npDay = 2131231900;

        public static int npMonth = 2131231901;

        public static int npYear = 2131231902;

        public static int progressBmiLoading = 2131231957;

        public static int recyclerViewProgress = 2131231978;

        public static int recyclerViewStepImages = 2131231979;

        public static int rowDiaryHeader = 2131232020;

        public static int rowWeekHeader = 2131232021;

        public static int rvCalendar = 2131232023;

        public static int rvCheckIn = 2131232024;

        public static int rvDiary = 2131232025;

        public static int rvExerciseRecords = 2131232026;

        public static int rvGoals = 2131232027;

        public static int rvWaterRecords = 2131232028;

        public static int statusContainer = 2131232105;

        public static int tvBmiInterpretation = 2131232194;

        public static int tvBmiLoading = 2131232195;

        public static int tvBmiStatusLeft = 2131232196;

        public static int tvBmiStatusRight = 2131232197;

        public static int tvBmiValue = 2131232198;

        public static int tvCalories = 2131232199;

        public static int tvCaloriesLabel = 2131232200;

        public static int tvCancel = 2131232201;

        public static int tvCheckInDays = 2131232202;

        public static int tvCheckInStatus = 2131232203;

        public static int tvConfirm = 2131232204;

        public static int tvCount = 2131232205;

        public static int tvCupSize = 2131232206;

        public static int tvCups = 2131232207;

        public static int tvCurrentPlan = 2131232208;

        public static int tvDate = 2131232209;

        public static int tvDay = 2131232210;

        public static int tvDayLabel = 2131232211;

        public static int tvDesc = 2131232212;

        public static int tvDialogTitle = 2131232213;

        public static int tvDiaryContent = 2131232214;

        public static int tvDiaryEmpty = 2131232215;

        public static int tvDiaryMonth = 2131232216;

        public static int tvDiaryTitle = 2131232217;

        public static int tvDiaryTitle1 = 2131232218;

        public static int tvDistance = 2131232219;

        public static int tvDistanceLabel = 2131232220;

        public static int tvEmptyTodayLabel = 2131232221;

        public static int tvExerciseName = 2131232222;

        public static int tvGoalComplete = 2131232223;

        public static int tvGreenScore = 2131232224;

        public static int tvGreenScoreLabel = 2131232225;

        public static int tvGreenScoreMul = 2131232226;

        public static int tvMonthHeader = 2131232227;

        public static int tvNewDiary = 2131232228;

        public static int tvOk = 2131232229;

        public static int tvPoints = 2131232230;

        public static int tvPointsTitle = 2131232231;

        public static int tvProgress = 2131232232;

        public static int tvSetsReps = 2131232233;

        public static int tvStar1Progress = 2131232234;

        public static int tvStar1Title = 2131232235;

        public static int tvStar2Progress = 2131232236;

        public static int tvStar2Title = 2131232237;

        public static int tvStar3Progress = 2131232238;

        public static int tvStar3Title = 2131232239;

        public static int tvStatus = 2131232240;

        public static int tvStepCount = 2131232241;

        public static int tvStepCurrent = 2131232242;

        public static int tvStepText = 2131232243;

        public static int tvStepTotal = 2131232244;

        public static int tvStepUnit = 2131232245;

        public static int tvSteps = 2131232246;

        public static int tvStepsLabel = 2131232247;

        public static int tvTitle = 2131232248;

        public static int tvTodayPlanNumber = 2131232249;

        public static int tvTodayPlanPrefix = 2131232250;

        public static int tvTodayPlanSuffix = 2131232251;

        public static int tvTodayTitle = 2131232252;

        public static int tvWaterTitle = 2131232253;

        public static int tvWeightSuggestion = 2131232254;

        public static int tvYear = 2131232255;

        public static int tv_text_aaqdrz = 2131232271;

        public static int tv_text_abiyao = 2131232272;

        public static int tv_text_abomfl = 2131232273;

        public static int tv_text_acnmcb = 2131232274;

        public static int tv_text_acuxld = 2131232275;

        public static int tv_text_aecueb = 2131232276;

        public static int tv_text_aeuyjm = 2131232277;

        public static int tv_text_aggecf = 2131232278;

        public static int tv_text_agqisp = 2131232279;

        public static int tv_text_akjewq = 2131232280;

        public static int tv_text_alqinu = 2131232281;

        public static int tv_text_amuibd = 2131232282;

        public static int tv_text_anches = 2131232283;

        public static int tv_text_anolbq = 2131232284;

        public static int tv_text_ansizd = 2131232285;

        public static int tv_text_apmhqk = 2131232286;

        public static int tv_text_aqggrh = 2131232287;

        public static int tv_text_areyjh = 2131232288;

        public static int tv_text_ascydz = 2131232289;

        public static int tv_text_asmiir = 2131232290;

        public static int tv_text_aufwgk = 2131232291;

        public static int tv_text_awmluq = 2131232292;

        public static int tv_text_axgxbu = 2131232293;

        public static int tv_text_axnrsl = 2131232294;

        public static int tv_text_axxpmh = 2131232295;

        public static int tv_text_axxsyu = 2131232296;

        public static int tv_text_azhgvf = 2131232297;

        public static int tv_text_bbcrhe = 2131232298;

        public static int tv_text_bbmzrx = 2131232299;

        public static int tv_text_bboutt = 2131232300;

        public static int tv_text_bcsljl = 2131232301;

        public static int tv_text_bdnynu = 2131232302;

        public static int tv_text_befnnj = 2131232303;

        public static int tv_text_bfkbtp = 2131232304;

        public static int tv_text_bgqezi = 2131232305;

        public static int tv_text_bhakur = 2131232306;

        public static int tv_text_bhmxon = 2131232307;

        public static int tv_text_biqndz = 2131232308;

        public static int tv_text_blopyx = 2131232309;

        public static int tv_text_bmhyyt = 2131232310;

        public static int tv_text_boskgb = 2131232311;

        public static int tv_text_bpprwt = 2131232312;

        public static int tv_text_bquugm = 2131232313;

        public static int tv_text_bqxeql = 2131232314;

        public static int tv_text_brwwoe = 2131232315;

        public static int tv_text_bsfcsf = 2131232316;

        public static int tv_text_btgepv = 2131232317;

        public static int tv_text_btikmj = 2131232318;

        public static int tv_text_bvbuqb = 2131232319;

        public static int tv_text_bvhsoh = 2131232320;

        public static int tv_text_bvrzba = 2131232321;

        public static int tv_text_bwreet = 2131232322;

        public static int tv_text_bwtcpk = 2131232323;

        public static int tv_text_bxqjgl = 2131232324;

        public static int tv_text_bxwqcx = 2131232325;

        public static int tv_text_bzntqz = 2131232326;

        public static int tv_text_ccejrs = 2131232327;

        public static int tv_text_ceiwum = 2131232328;

        public static int tv_text_ciagvo = 2131232329;

        public static int tv_text_cigrcw = 2131232330;

        public static int tv_text_cillgq = 2131232331;

        public static int tv_text_cjvytx = 2131232332;

        public static int tv_text_clqqrn = 2131232333;

        public static int tv_text_clvcqc = 2131232334;

        public static int tv_text_cmkmbp = 2131232335;

        public static int tv_text_cmrwam = 2131232336;

        public static int tv_text_cnfrhb = 2131232337;

        public static int tv_text_cnlgxg = 2131232338;

        public static int tv_text_cozkod = 2131232339;

        public static int tv_text_cpgqds = 2131232340;

        public static int tv_text_cpvcip = 2131232341;

        public static int tv_text_cqhjrd = 2131232342;

        public static int tv_text_csmitp = 2131232343;

        public static int tv_text_csviil = 2131232344;

        public static int tv_text_cubkda = 2131232345;

        public static int tv_text_cvgkda = 2131232346;

        public static int tv_text_cvsfzd = 2131232347;

        public static int tv_text_cvwvpa = 2131232348;

        public static int tv_text_cwejca = 2131232349;

        public static int tv_text_cxfclq = 2131232350;
    }
}
