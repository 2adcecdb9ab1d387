/*
 * Maps an exercise key to a fixed progression of steps and returns it with a display label and a
 * top level. Any key it does not know gets a one-step placeholder instead. A single when
 * expression on the key does all the work: each branch builds its step list from literal values,
 * then passes that list to FitnessData with a hard-coded maxLevel. Nothing is cached or shared
 * between calls, so every call builds new lists and objects from the same literals. Callers pass
 * an English key but get back a Chinese label, so the key itself is not carried in the result.
 */
package com.lorreria.bubutong.data

// 获取健身数据的工厂方法
fun getFitnessDataByType(type: String): FitnessData {
    // The key is compared by exact, case-sensitive string equality against six literals. A key
    // such as "PushUp", " pushup" or an empty string matches none of them and falls through to the
    // else branch rather than failing. Because the parameter is a non-null String, a null key is
    // rejected at compile time and never reaches this expression. The when is used as an
    // expression, so each branch's last line is the value the function returns.
    return when (type) {
        "pushup" -> {
            // The steps are listed in ascending level order, from 1 to 10, so level n sits at
            // index n - 1 of this list. For example, level 5, 标准俯卧撑, is steps[4]. Any code that
            // looks a step up by position depends on that order, so a new step should be inserted
            // and the later levels renumbered together. Every push-up step here carries exactly
            // two image strings.
            val steps = listOf(
                FitnessStep(
                    level = 1,
                    name = "墙壁俯卧撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_23.jpg",
                        "https://static.example/web_static_assets/sports/mu_24.jpg"
                    )
                ),
                FitnessStep(
                    level = 2,
                    name = "上斜俯卧撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_25.jpg",
                        "https://static.example/web_static_assets/sports/mu_26.jpg"
                    )
                ),
                FitnessStep(
                    level = 3,
                    name = "跪姿俯卧撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_27.jpg",
                        "https://static.example/web_static_assets/sports/mu_28.jpg"
                    )
                ),
                FitnessStep(
                    level = 4,
                    name = "半俯卧撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_29.jpg",
                        "https://static.example/web_static_assets/sports/mu_30.jpg"
                    )
                ),
                FitnessStep(
                    level = 5,
                    name = "标准俯卧撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_31.jpg",
                        "https://static.example/web_static_assets/sports/mu_32.jpg"
                    )
                ),
                FitnessStep(
                    level = 6,
                    name = "窄距俯卧撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_33.jpg",
                        "https://static.example/web_static_assets/sports/mu_34.jpg"
                    )
                ),
                FitnessStep(
                    level = 7,
                    name = "偏重俯卧撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_35.jpg",
                        "https://static.example/web_static_assets/sports/mu_36.jpg"
                    )
                ),
                FitnessStep(
                    level = 8,
                    name = "单肩半俯卧撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_37.jpg",
                        "https://static.example/web_static_assets/sports/mu_38.jpg"
                    )
                ),
                FitnessStep(
                    level = 9,
                    name = "杠杆俯卧撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_39.jpg",
                        "https://static.example/web_static_assets/sports/mu_40.jpg"
                    )
                ),
                FitnessStep(
                    level = 10,
                    name = "单臂俯卧撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_41.jpg",
                        "https://static.example/web_static_assets/sports/mu_42.jpg"
                    )
                )
            )
            // maxLevel is a literal, not steps.size, so it equals the list length only because
            // both are ten here. Adding or removing a step without editing this number would leave
            // maxLevel out of step with the list. The label 俯卧撑 returned as type is a display
            // name, so it differs from the input key "pushup".
            FitnessData(type = "俯卧撑", maxLevel = 10, steps = steps)
        }
        "assisted_pullup" -> {
            // This branch follows the same layout as the push-up one: ten steps with levels 1 to
            // 10 in ascending order, each with two image strings. The step names move from 垂直引体 at
            // level 1 to 单臂引体向上 at level 10, and level n is again at index n - 1. Each image list
            // is built anew on every call, so a caller that receives it cannot affect what the
            // next call returns.
            val steps = listOf(
                FitnessStep(
                    level = 1,
                    name = "垂直引体",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_80.jpg",
                        "https://static.example/web_static_assets/sports/mu_81.jpg"
                    )
                ),
                FitnessStep(
                    level = 2,
                    name = "水平引体向上",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_82.jpg",
                        "https://static.example/web_static_assets/sports/mu_83.jpg"
                    )
                ),
                FitnessStep(
                    level = 3,
                    name = "折刀引体向上",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_84.jpg",
                        "https://static.example/web_static_assets/sports/mu_85.jpg"
                    )
                ),
                FitnessStep(
                    level = 4,
                    name = "半引体向上",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_86.jpg",
                        "https://static.example/web_static_assets/sports/mu_87.jpg"
                    )
                ),
                FitnessStep(
                    level = 5,
                    name = "标准引体向上",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_88.jpg",
                        "https://static.example/web_static_assets/sports/mu_89.jpg"
                    )
                ),
                FitnessStep(
                    level = 6,
                    name = "窄距引体向上",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_90.jpg",
                        "https://static.example/web_static_assets/sports/mu_91.jpg"
                    )
                ),
                FitnessStep(
                    level = 7,
                    name = "偏重引体向上",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_92.jpg",
                        "https://static.example/web_static_assets/sports/mu_93.jpg"
                    )
                ),
                FitnessStep(
                    level = 8,
                    name = "单臂半偏重引体向上",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_94.jpg",
                        "https://static.example/web_static_assets/sports/mu_95.jpg"
                    )
                ),
                FitnessStep(
                    level = 9,
                    name = "单臂辅助引体向上",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_96.jpg",
                        "https://static.example/web_static_assets/sports/mu_97.jpg"
                    )
                ),
                FitnessStep(
                    level = 10,
                    name = "单臂引体向上",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_99.jpg",
                        "https://static.example/web_static_assets/sports/mu_100.jpg"
                    )
                )
            )
            // maxLevel is hard-coded to 10 to match the ten entries above, and type is the Chinese
            // label 辅助引体, not the key "assisted_pullup". A caller that needs the key again must
            // keep its own copy, because nothing in the returned FitnessData holds it.
            FitnessData(type = "辅助引体", maxLevel = 10, steps = steps)
        }
        "handstand" -> {
            // This branch has ten steps with levels 1 to 10, each with two image strings, so level
            // n is found at index n - 1. Level 1 is 顶墙倒立 and level 10 is 单臂倒立撑. The level numbers
            // inside each FitnessStep are written by hand, not computed from the list position, so
            // reordering entries without renumbering them would make a step's level disagree with
            // where it sits.
            val steps = listOf(
                FitnessStep(
                    level = 1,
                    name = "顶墙倒立",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_168.jpg",
                        "https://static.example/web_static_assets/sports/mu_169.jpg"
                    )
                ),
                FitnessStep(
                    level = 2,
                    name = "乌鸦式",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_170.jpg",
                        "https://static.example/web_static_assets/sports/mu_171.jpg"
                    )
                ),
                FitnessStep(
                    level = 3,
                    name = "靠墙倒立",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_172.jpg",
                        "https://static.example/web_static_assets/sports/mu_173.jpg"
                    )
                ),
                FitnessStep(
                    level = 4,
                    name = "半倒立撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_174.jpg",
                        "https://static.example/web_static_assets/sports/mu_175.jpg"
                    )
                ),
                FitnessStep(
                    level = 5,
                    name = "标准倒立撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_176.jpg",
                        "https://static.example/web_static_assets/sports/mu_177.jpg"
                    )
                ),
                FitnessStep(
                    level = 6,
                    name = "窄距倒立撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_178.jpg",
                        "https://static.example/web_static_assets/sports/mu_179.jpg"
                    )
                ),
                FitnessStep(
                    level = 7,
                    name = "偏重倒立撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_180.jpg",
                        "https://static.example/web_static_assets/sports/mu_181.jpg"
                    )
                ),
                FitnessStep(
                    level = 8,
                    name = "单臂半倒立撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_182.jpg",
                        "https://static.example/web_static_assets/sports/mu_183.jpg"
                    )
                ),
                FitnessStep(
                    level = 9,
                    name = "杠杆倒立撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_184.jpg",
                        "https://static.example/web_static_assets/sports/mu_185.jpg"
                    )
                ),
                FitnessStep(
                    level = 10,
                    name = "单臂倒立撑",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_187.jpg",
                        "https://static.example/web_static_assets/sports/mu_188.jpg"
                    )
                )
            )
            // As in the other branches, the 10 here is a literal that matches the step count only
            // by being kept in sync by hand. The returned type is the label 倒立撑 for the key
            // "handstand".
            FitnessData(type = "倒立撑", maxLevel = 10, steps = steps)
        }
        "bridge" -> {
            // This branch keeps the ten-level, ascending-order layout, but its image lists are not
            // all the same length. Levels 1 to 7 carry two image strings each, while levels 8, 9
            // and 10 (上行桥, 合桥, 铁板桥) carry three. Code that reads these lists should use their size
            // rather than assume two entries. For example, reading index 2 is valid for level 8
            // but would be out of range for level 7.
            val steps = listOf(
                FitnessStep(
                    level = 1,
                    name = "短桥",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_135.jpg",
                        "https://static.example/web_static_assets/sports/mu_136.jpg"
                    )
                ),
                FitnessStep(
                    level = 2,
                    name = "直桥",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_137.jpg",
                        "https://static.example/web_static_assets/sports/mu_138.jpg"
                    )
                ),
                FitnessStep(
                    level = 3,
                    name = "高低桥",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_139.jpg",
                        "https://static.example/web_static_assets/sports/mu_140.jpg"
                    )
                ),
                FitnessStep(
                    level = 4,
                    name = "顶桥",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_141.jpg",
                        "https://static.example/web_static_assets/sports/mu_142.jpg"
                    )
                ),
                FitnessStep(
                    level = 5,
                    name = "半桥",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_143.jpg",
                        "https://static.example/web_static_assets/sports/mu_144.jpg"
                    )
                ),
                FitnessStep(
                    level = 6,
                    name = "标准桥",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_145.jpg",
                        "https://static.example/web_static_assets/sports/mu_146.jpg"
                    )
                ),
                FitnessStep(
                    level = 7,
                    name = "下行桥",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_147.jpg",
                        "https://static.example/web_static_assets/sports/mu_149.jpg"
                    )
                ),
                FitnessStep(
                    level = 8,
                    name = "上行桥",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_150.jpg",
                        "https://static.example/web_static_assets/sports/mu_151.jpg",
                        "https://static.example/web_static_assets/sports/mu_152.jpg"
                    )
                ),
                FitnessStep(
                    level = 9,
                    name = "合桥",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_153.jpg",
                        "https://static.example/web_static_assets/sports/mu_154.jpg",
                        "https://static.example/web_static_assets/sports/mu_155.jpg"
                    )
                ),
                FitnessStep(
                    level = 10,
                    name = "铁板桥",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_157.jpg",
                        "https://static.example/web_static_assets/sports/mu_158.jpg",
                        "https://static.example/web_static_assets/sports/mu_159.jpg"
                    )
                )
            )
            // maxLevel stays 10, matching the ten bridge steps, even though the steps differ in
            // how many images they carry. The image count per step has no effect on the level
            // range. The label returned as type is 脊桥.
            FitnessData(type = "脊桥", maxLevel = 10, steps = steps)
        }
        "leg_raise" -> {
            // Ten steps run from level 1 坐姿屈膝 to level 10 悬垂直举腿, in ascending order at index level
            // - 1. Most steps have two image strings, but level 4 (平卧蛙举腿) and level 8 (悬垂蛙举腿) each
            // have three. So image-list length varies within this branch as well as between
            // branches.
            val steps = listOf(
                FitnessStep(
                    level = 1,
                    name = "坐姿屈膝",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_107.jpg",
                        "https://static.example/web_static_assets/sports/mu_108.jpg"
                    )
                ),
                FitnessStep(
                    level = 2,
                    name = "平卧台膝",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_109.jpg",
                        "https://static.example/web_static_assets/sports/mu_110.jpg"
                    )
                ),
                FitnessStep(
                    level = 3,
                    name = "平卧屈举腿",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_111.jpg",
                        "https://static.example/web_static_assets/sports/mu_112.jpg"
                    )
                ),
                FitnessStep(
                    level = 4,
                    name = "平卧蛙举腿",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_113.jpg",
                        "https://static.example/web_static_assets/sports/mu_114.jpg",
                        "https://static.example/web_static_assets/sports/mu_115.jpg"
                    )
                ),
                FitnessStep(
                    level = 5,
                    name = "平卧直举腿",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_116.jpg",
                        "https://static.example/web_static_assets/sports/mu_117.jpg"
                    )
                ),
                FitnessStep(
                    level = 6,
                    name = "悬垂屈膝",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_118.jpg",
                        "https://static.example/web_static_assets/sports/mu_119.jpg"
                    )
                ),
                FitnessStep(
                    level = 7,
                    name = "悬垂屈举腿",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_120.jpg",
                        "https://static.example/web_static_assets/sports/mu_121.jpg"
                    )
                ),
                FitnessStep(
                    level = 8,
                    name = "悬垂蛙举腿",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_122.jpg",
                        "https://static.example/web_static_assets/sports/mu_123.jpg",
                        "https://static.example/web_static_assets/sports/mu_124.jpg"
                    )
                ),
                FitnessStep(
                    level = 9,
                    name = "悬垂半举腿",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_125.jpg",
                        "https://static.example/web_static_assets/sports/mu_126.jpg"
                    )
                ),
                FitnessStep(
                    level = 10,
                    name = "悬垂直举腿",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_128.jpg",
                        "https://static.example/web_static_assets/sports/mu_129.jpg"
                    )
                )
            )
            // maxLevel is again the literal 10, in line with the ten leg-raise steps, and type is
            // the label 举腿 rather than the key "leg_raise". If steps are added to or removed from
            // the list above, this literal must be changed to match.
            FitnessData(type = "举腿", maxLevel = 10, steps = steps)
        }
        "squat" -> {
            // This is the last named key. Its ten steps go from 肩倒立深蹲 at level 1 to 单腿深蹲 at level
            // 10, each with two image strings. As in every named branch, the levels are
            // consecutive from 1 with no gaps or repeats, so the level range 1 to maxLevel covers
            // every entry exactly once.
            val steps = listOf(
                FitnessStep(
                    level = 1,
                    name = "肩倒立深蹲",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_50.jpg",
                        "https://static.example/web_static_assets/sports/mu_51.jpg"
                    )
                ),
                FitnessStep(
                    level = 2,
                    name = "折刀深蹲",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_52.jpg",
                        "https://static.example/web_static_assets/sports/mu_53.jpg"
                    )
                ),
                FitnessStep(
                    level = 3,
                    name = "支撑深蹲",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_54.jpg",
                        "https://static.example/web_static_assets/sports/mu_55.jpg"
                    )
                ),
                FitnessStep(
                    level = 4,
                    name = "半深蹲",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_56.jpg",
                        "https://static.example/web_static_assets/sports/mu_57.jpg"
                    )
                ),
                FitnessStep(
                    level = 5,
                    name = "标准深蹲",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_58.jpg",
                        "https://static.example/web_static_assets/sports/mu_59.jpg"
                    )
                ),
                FitnessStep(
                    level = 6,
                    name = "窄距深蹲",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_60.jpg",
                        "https://static.example/web_static_assets/sports/mu_61.jpg"
                    )
                ),
                FitnessStep(
                    level = 7,
                    name = "偏重深蹲",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_62.jpg",
                        "https://static.example/web_static_assets/sports/mu_63.jpg"
                    )
                ),
                FitnessStep(
                    level = 8,
                    name = "单腿半深蹲",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_64.jpg",
                        "https://static.example/web_static_assets/sports/mu_65.jpg"
                    )
                ),
                FitnessStep(
                    level = 9,
                    name = "单腿辅助深蹲",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_66.jpg",
                        "https://static.example/web_static_assets/sports/mu_67.jpg"
                    )
                ),
                FitnessStep(
                    level = 10,
                    name = "单腿深蹲",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_69.jpg",
                        "https://static.example/web_static_assets/sports/mu_70.jpg"
                    )
                )
            )
            // The returned label is 深蹲, and maxLevel 10 matches the ten squat steps. This is the
            // final branch that yields a full progression. Any other key reaches the else branch
            // below.
            FitnessData(type = "深蹲", maxLevel = 10, steps = steps)
        }
        else -> {
            // This fallback handles every key not listed above, including empty or misspelled
            // ones, so the function never throws for an unknown key. It returns a single generic
            // step, 基础动作, at level 1 with only one image string. That string is the same one the
            // push-up branch lists first at its level 1. Callers cannot tell this fallback from a
            // real exercise except by its label or its single step.
            val steps = listOf(
                FitnessStep(
                    level = 1,
                    name = "基础动作",
                    images = listOf(
                        "https://static.example/web_static_assets/sports/mu_23.jpg"
                    )
                )
            )
            // maxLevel is 1 here, matching the single step, so a caller that loops from 1 to
            // maxLevel visits exactly one entry. For example, getFitnessDataByType("unknown")
            // returns the label 健身项目 with maxLevel 1 and a one-item steps list.
            FitnessData(type = "健身项目", maxLevel = 1, steps = steps)
        }
    }
}
