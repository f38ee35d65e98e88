/*
 * Orders SortBean objects by name. compare resets a call counter and calls compareNames. That
 * method ranks the first character of both names by class, compares them and, on a tie, recurses
 * on the rest of both strings. The counter makes the pinyin-initial check run before the secondary
 * class weight on the outermost level, and after it on deeper levels. Chinese characters and
 * letters rank first, then digits 1 to 9, then everything else.
 */
package com.calmeno.base.utils;

import com.calmeno.base.entity.SortBean;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SortBeanComparator implements Comparator {

    /**
     * Counts compareNames calls within the current compare, so 1 means the outermost level;
     * compare resets it because the field outlives each call.
     */
    private int compareCount = 0;

    private int compareNames(String name1, String name2) {
        compareCount++;
        // If either name is null the result is -1, so name1 is placed first even when only name2
        // is null or both are.
        if(name1 == null || name2 == null)
            return -1;
        if (name1.length() == 0 && name2.length() == 0)
            return 0;
        else if (name1.length() == 0)
            return -1;
        else if (name2.length() == 0)
            return 1;
//获取张三和李四的第一个字，即“张”和“李”
        String subfirstName1 = name1.substring(0, 1);
        String subfirstName2 = name2.substring(0, 1);

//首位权重从高到低为：中文汉字=英文字母>数字1-9>其他字符
        int l1 = leadWeight(name1);
        int l2 = leadWeight(name2);


        if (l1 > l2) {
//权重高的排在前面
            return -1;
        } else if (l1 < l2) {
            return 1;
        } else if (l1 < 9 || l2 < 9) {
//【1234和5678比较】
            int comNum = subfirstName1.compareTo(subfirstName2);
            if (comNum != 0)
                return comNum;
            else
//比较各自第一个字后的字符（注意是递归）
                return compareNames(name1.substring(1), name2.substring(1));
        } else {

            // Both names start with a Chinese character or a letter here. On the outermost level
            // the pinyin initials decide at once if they differ; deeper levels check them only
            // after the secondary weight ties.
            String subfirstPinYinName1 = PinyinUtils.getPinyin(name1).substring(0, 1);
            String subfirstPinYinName2 = PinyinUtils.getPinyin(name2).substring(0, 1);
            if (compareCount == 1) {
                int comNum = subfirstPinYinName1.compareTo(subfirstPinYinName2);
                if (comNum != 0)
                    return comNum;
            }
            int l11 = secondWeight(name1);
            int l22 = secondWeight(name2);
//【iphone和android比较】
//【iphone和测试比较】
            if (l11 > l22) {
                return -1;
            } else if (l11 < l22) {
                return 1;
            } else {
                if (compareCount != 1) {
                    int comNum = subfirstPinYinName1.compareTo
                            (subfirstPinYinName2);
                    if (comNum != 0)
                        return comNum;
                }
                if (isLetter(name1) && isLetter(name2)) {
                    int comNum = subfirstName1.compareTo(subfirstName2);
                    if (comNum != 0)
                        return comNum;
                }
//张三和李四
                if (isChinese(name1) && isChinese(name2)) {
                    int comNum = PinyinUtils.getPinyin
                            (name1).compareTo(PinyinUtils.getPinyin
                            (name2));
                    if (comNum != 0)
                        return comNum;
                    comNum = subfirstName1.compareTo(subfirstName2);
                    if (comNum != 0)
                        return comNum;
                }

//首字符相同，依次往下看，采用递归操作
                return compareNames(name1.substring(1), name2.substring(1));
            }
        }
    }

    //判断首位权重：返回的数字越高代表权重越大
    private int leadWeight(String name) {
        // Letters share weight 10 with Chinese characters, so a Chinese-versus-letter lead goes to
        // the pinyin branch instead of being decided by class.
        if (isChinese(name)) {
            return 10;
        } else if (isLetter(name)) {
            return 10;
        } else if (isDigit(name)) {
            return 8;
        } else {
            return 0;
        }
    }

    //判断后位权重：返回的数字越高代表权重越大
    private int secondWeight(String name) {
        if (isChinese(name)) {
            return 10;
        } else if (isLetter(name)) {
            return 9;
        } else if (isDigit(name)) {
            return 8;
        } else {
            return 0;
        }
    }

    //判断首位字符是否为中文
    private boolean isChinese(String name) {
        char c;
        c = name.charAt(0);
        String regEx = "[\\u4E00-\\u9FA5]+";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(c + "");
        return mat.matches();
    }

    //判断首位字符是否为大小写字母
    private boolean isLetter(String name) {
        char c;
        c = name.charAt(0);
        String regEx = "^[A-Za-z]+$";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(c + "");
        return mat.matches();
    }

    //判断首位字符是否是数字1-9
    private boolean isDigit(String name) {
        char c;
        c = name.charAt(0);
        // '0' is outside 1-9, so a name starting with 0 gets weight 0 and sorts after names
        // starting with 1-9.
        String regEx = "^[1-9]+$";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(c + "");
        return mat.matches();
    }

    /**
     * Casts both arguments to SortBean, so only SortBean elements can be compared.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        compareCount = 0;//每次比较前清空比较次数
        return compareNames(((SortBean) lhs).getName(), ((SortBean) rhs).getName());
    }
}
