/*
 * Shows a house-construction cost estimator inside a WebView: a bundled HTML page sends floor
 * area, storey count, house type and finishing level to Kotlin, and the fragment returns an HTML
 * table fragment of cost ranges. Input enters through WebAppInterface.submitForm, which parses and
 * stores the four values on the interface object and then calls showInterstitialAds. When doIt is
 * invoked, it reads those stored values, builds the report with getResult, wraps it with
 * Config.loadFullHtml and passes the result to loadDataWebView. getResult picks one of nine fixed
 * templates by house type and finishing level, and every money figure in them comes from getPrice.
 * doIt relies on submitForm having stored values first, because the -1 defaults match no template
 * and give a null report.
 */
package com.melronex.yeuhoabinh2.fragments

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.melronex.yeuhoabinh2.base.BaseFragment
import com.melronex.yeuhoabinh2.base.WebviewInterface
import com.melronex.yeuhoabinh2.urlCurrent
import com.melronex.yeuhoabinh2.util.Config
import com.yeuhoabinh.tronbocongcutinhtoanxaynhathuocloban.R
import java.math.BigDecimal
import java.util.HashMap

/**
 * The WebView page, its JavaScript bridge and the report builder all live in this one fragment, so
 * the bridge reaches getResult through the enclosing instance.
 */
class Tab3Fragment : BaseFragment() {
    companion object {
        /**
         * Creates the fragment with its argument already attached, because the framework keeps a
         * fragment's arguments Bundle when it re-creates the fragment, while constructor
         * parameters would be lost.
         */
        fun newInstance(instance: Int): Tab3Fragment {
            val args = Bundle()
            // The int is stored under this fixed key, so any code that reads it back must use
            // exactly the same string.
            args.putInt("com.yeuhoabinh.tronbocongcutinhtoanxaynhathuocloban", instance)
            val frg = Tab3Fragment()
            frg.arguments = args
            return frg
        }
    }
    /**
     * TAG is used three ways here: as the asset folder holding index.html, as part of the name
     * handed to loadFullHtml, and as the first argument of loadDataWebView, so renaming it changes
     * all three.
     */
    val TAG = "tab3"
    /**
     * With TAG "tab3" this evaluates to "tab3/mol/", and doIt appends "mol" to it.
     */
    val pre = "${TAG}/mol/"



    /**
     * Returns the whole report as an HTML tbody string, or null when loaiNha or hoanThien is
     * outside 1..3, because chuoi is only assigned inside the nine branches. The inputs are not
     * checked for sign or zero: a zero area gives zero prices and a negative one gives negative
     * prices.
     */
    fun getResult(dienTich:Float,soTang: Float,loaiNha:Int,hoanThien:Int):String?{
        var chuoi:String?=null
        // Index 0 holds an empty placeholder so the codes 1..3 index the labels directly. get() is
        // only reached inside branches that have already matched a code from 1 to 3, so it never
        // goes out of range.
        val loaiNhaArr = arrayOf("","Biệt thự","Nhà phố","Nhà cấp IV")
        val hoanThienArr = arrayOf("","Cao cấp","Khá","Trung bình")
        // Total floor area is computed in Float and printed with Float.toString, so 50 m2 on 2
        // storeys shows as "100.0". Values of 10^7 or more print in exponent form such as "1.0E7".
        val dienTichSan = dienTich * soTang;
        // Branch for type 1 with finishing 1. In every branch, each "Tổng mức đầu tư" (total)
        // factor equals the rough-construction factor plus the finishing factor, for example 6 +
        // 7.5 = 13.5 and 7.5 + 10 = 17.5. The seven breakdown factors are 9%, 14%, 17%, 2%, 4%,
        // 20% and 34% of those totals, which add up to 100%. Changing one figure therefore means
        // changing the total and all seven breakdown lines with it. For a 100 m2 floor area,
        // labour renders as 45 - 60 and the total as 270 - 350.
        if(loaiNha ==1 && hoanThien==1){
      chuoi =       "<tbody><tr>\n" +
              "       <td width=\"100%\">\n" +
              "\n" +
              "                 \n" +
              "  \t<p align=\"left\"><font color=\"#333333\" size=\"2\">\n" +
              "\t- Diện tích xây dựng: ${dienTich} m2\n" +
              "    <br>- Số tầng cao: ${soTang} tầng\n" +
              "    <br>- Loại nhà: ${loaiNhaArr.get(loaiNha)}\n" +
              "    <br>- Mức độ hoàn thiện: ${hoanThienArr.get(hoanThien)}\n" +
              "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">- Tổng diện tích sàn: ${dienTichSan} m2\n" +
              "    <br>- Chi phí nhân công: ${getPrice("2.25",dienTichSan)} - ${getPrice("3",dienTichSan)} triệu VNĐ\n" +
              "    <br>- Chi phí xây dựng phần thô: ${getPrice("6",dienTichSan)} - ${getPrice("7.5",dienTichSan)} triệu VNĐ<br>&nbsp;&nbsp;(nhân công + vật liệu)\n" +
              "    <br>- Chi phí hoàn thiện: ${getPrice("7.5",dienTichSan)} - ${getPrice("10",dienTichSan)} triệu VNĐ\n" +
              "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><b>Tổng mức đầu tư: ${getPrice("13.5",dienTichSan)} - ${getPrice("17.5",dienTichSan)} triệu VNĐ</b> \n" +
              "    \n" +
              "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">Trong đó có thể ước tính tỷ lệ giá các bộ phận như sau:\n" +
              "    <br>- Chi phí phần ngầm: ${getPrice("1.215",dienTichSan)} - ${getPrice("1.575",dienTichSan)} triệu VNĐ\n" +
              "    <br>- Chi phí tường ngoài: ${getPrice("1.89",dienTichSan)} - ${getPrice("2.45",dienTichSan)} triệu VNĐ\n" +
              "    <br>- Chi phí tường trong và tường ngăn: ${getPrice("2.295",dienTichSan)} - ${getPrice("2.975",dienTichSan)} triệu VNĐ\n" +
              "    <br>- Chi phí cầu thang: ${getPrice("0.27",dienTichSan)} - ${getPrice("0.35",dienTichSan)} triệu VNĐ\n" +
              "    <br>- Chi phí mái nhà: ${getPrice("0.54",dienTichSan)} - ${getPrice("0.7",dienTichSan)} triệu VNĐ\n" +
              "    <br>- Chi phí sàn và ngăn cách tầng: ${getPrice("2.7",dienTichSan)} - ${getPrice("3.5",dienTichSan)} triệu VNĐ\n" +
              "    <br>- Các chi phí khác: ${getPrice("4.59",dienTichSan)} - ${getPrice("5.95",dienTichSan)} triệu VNĐ\n" +
              "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><font size=\"2\"> Lưu ý: Các mức giá này chỉ có tính chất tham khảo, thực tế có thể sẽ thay đổi theo mức độ yêu cầu, giá thị trường...\n" +
              " \n" +
              "\n" +
              "\t   </font></font></p></td>\n" +
              "     </tr>\n" +
              "   </tbody>"
        }
        else if(loaiNha ==1 && hoanThien==2){
            // Type 1 with finishing 2 keeps the labour and rough factors of the branch above and
            // lowers finishing to 5 - 7.5, so the totals are 11 - 15. The breakdown factors are
            // the same shares of those totals: 0.99 is 9% of 11 and 1.35 is 9% of 15.
            chuoi =       "<tbody><tr>\n" +
                    "       <td width=\"100%\">\n" +
                    "\n" +
                    "                 \n" +
                    "  \t<p align=\"left\"><font color=\"#333333\" size=\"2\">\n" +
                    "\t- Diện tích xây dựng: ${dienTich} m2\n" +
                    "    <br>- Số tầng cao: ${soTang} tầng\n" +
                    "    <br>- Loại nhà: ${loaiNhaArr.get(loaiNha)}\n" +
                    "    <br>- Mức độ hoàn thiện: ${hoanThienArr.get(hoanThien)}\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">- Tổng diện tích sàn: ${dienTichSan} m2\n" +
                    "    <br>- Chi phí nhân công: ${getPrice("2.25",dienTichSan)} - ${getPrice("3",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí xây dựng phần thô: ${getPrice("6",dienTichSan)} - ${getPrice("7.5",dienTichSan)} triệu VNĐ<br>&nbsp;&nbsp;(nhân công + vật liệu)\n" +
                    "    <br>- Chi phí hoàn thiện: ${getPrice("5",dienTichSan)} - ${getPrice("7.5",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><b>Tổng mức đầu tư: ${getPrice("11",dienTichSan)} - ${getPrice("15",dienTichSan)} triệu VNĐ</b> \n" +
                    "    \n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">Trong đó có thể ước tính tỷ lệ giá các bộ phận như sau:\n" +
                    "    <br>- Chi phí phần ngầm: ${getPrice("0.99",dienTichSan)} - ${getPrice("1.35",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường ngoài: ${getPrice("1.54",dienTichSan)} - ${getPrice("2.1",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường trong và tường ngăn: ${getPrice("1.87",dienTichSan)} - ${getPrice("2.55",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí cầu thang: ${getPrice("0.22",dienTichSan)} - ${getPrice("0.3",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí mái nhà: ${getPrice("0.44",dienTichSan)} - ${getPrice("0.6",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí sàn và ngăn cách tầng: ${getPrice("2.2",dienTichSan)} - ${getPrice("3",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Các chi phí khác: ${getPrice("3.74",dienTichSan)} - ${getPrice("5.1",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><font size=\"2\"> Lưu ý: Các mức giá này chỉ có tính chất tham khảo, thực tế có thể sẽ thay đổi theo mức độ yêu cầu, giá thị trường...\n" +
                    " \n" +
                    "\n" +
                    "\t   </font></font></p></td>\n" +
                    "     </tr>\n" +
                    "   </tbody>"
        }
        else if(hoanThien ==3 && loaiNha==1)
        {
             // The condition lists the two codes in the opposite order from the other branches,
             // but it still matches the pair type 1 and finishing 3. Finishing here is 3.5 - 5,
             // giving totals of 9.5 - 12.5, and the underground factors 0.855 and 1.125 are 9% of
             // those totals.
             chuoi = "<tbody><tr>\n" +
                     "       <td width=\"100%\">\n" +
                     "\n" +
                     "                 \n" +
                     "  \t<p align=\"left\"><font color=\"#333333\" size=\"2\">\n" +
                     "\t- Diện tích xây dựng: ${dienTich} m2\n" +
                     "    <br>- Số tầng cao: ${soTang} tầng\n" +
                     "    <br>- Loại nhà: ${loaiNhaArr.get(loaiNha)}\n" +
                     "    <br>- Mức độ hoàn thiện: ${hoanThienArr.get(hoanThien)}\n" +
                     "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">- Tổng diện tích sàn: ${dienTichSan} m2\n" +
                     "    <br>- Chi phí nhân công: ${getPrice("2.25",dienTichSan)} - ${getPrice("3",dienTichSan)} triệu VNĐ\n" +
                     "    <br>- Chi phí xây dựng phần thô: ${getPrice("6",dienTichSan)} - ${getPrice("7.5",dienTichSan)} triệu VNĐ<br>&nbsp;&nbsp;(nhân công + vật liệu)\n" +
                     "    <br>- Chi phí hoàn thiện: ${getPrice("3.5",dienTichSan)} - ${getPrice("5",dienTichSan)} triệu VNĐ\n" +
                     "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><b>Tổng mức đầu tư: ${getPrice("9.5",dienTichSan)} - ${getPrice("12.5",dienTichSan)} triệu VNĐ</b> \n" +
                     "    \n" +
                     "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">Trong đó có thể ước tính tỷ lệ giá các bộ phận như sau:\n" +
                     "    <br>- Chi phí phần ngầm: ${getPrice("0.855",dienTichSan)} - ${getPrice("1.125",dienTichSan)} triệu VNĐ\n" +
                     "    <br>- Chi phí tường ngoài: ${getPrice("1.33",dienTichSan)} - ${getPrice("1.75",dienTichSan)} triệu VNĐ\n" +
                     "    <br>- Chi phí tường trong và tường ngăn: ${getPrice("1.615",dienTichSan)} - ${getPrice("2.125",dienTichSan)} triệu VNĐ\n" +
                     "    <br>- Chi phí cầu thang: ${getPrice("0.19",dienTichSan)} - ${getPrice("0.25",dienTichSan)} triệu VNĐ\n" +
                     "    <br>- Chi phí mái nhà: ${getPrice("0.38",dienTichSan)} - ${getPrice("0.5",dienTichSan)} triệu VNĐ\n" +
                     "    <br>- Chi phí sàn và ngăn cách tầng: ${getPrice("1.9",dienTichSan)} - ${getPrice("2.5",dienTichSan)} triệu VNĐ\n" +
                     "    <br>- Các chi phí khác: ${getPrice("3.23",dienTichSan)} - ${getPrice("4.25",dienTichSan)} triệu VNĐ\n" +
                     "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><font size=\"2\"> Lưu ý: Các mức giá này chỉ có tính chất tham khảo, thực tế có thể sẽ thay đổi theo mức độ yêu cầu, giá thị trường...\n" +
                     " \n" +
                     "\n" +
                     "\t   </font></font></p></td>\n" +
                     "     </tr>\n" +
                     "   </tbody>"
        }
        else if(loaiNha ==2 && hoanThien==1){
            // Type 2 uses lower labour (1.8 - 2.1) and rough (5.5 - 6.25) factors than type 1.
            // Finishing 1 here is 5 - 7.5, giving totals of 10.5 - 13.75. The upper breakdown
            // factors have four decimals, for example 1.2375, which is 9% of 13.75.
            chuoi =       "<tbody><tr>\n" +
                    "       <td width=\"100%\">\n" +
                    "\n" +
                    "                 \n" +
                    "  \t<p align=\"left\"><font color=\"#333333\" size=\"2\">\n" +
                    "\t- Diện tích xây dựng: ${dienTich} m2\n" +
                    "    <br>- Số tầng cao: ${soTang} tầng\n" +
                    "    <br>- Loại nhà: ${loaiNhaArr.get(loaiNha)}\n" +
                    "    <br>- Mức độ hoàn thiện: ${hoanThienArr.get(hoanThien)}\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">- Tổng diện tích sàn: ${dienTichSan} m2\n" +
                    "    <br>- Chi phí nhân công: ${getPrice("1.8",dienTichSan)} - ${getPrice("2.1",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí xây dựng phần thô: ${getPrice("5.5",dienTichSan)} - ${getPrice("6.25",dienTichSan)} triệu VNĐ<br>&nbsp;&nbsp;(nhân công + vật liệu)\n" +
                    "    <br>- Chi phí hoàn thiện: ${getPrice("5",dienTichSan)} - ${getPrice("7.5",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><b>Tổng mức đầu tư: ${getPrice("10.5",dienTichSan)} - ${getPrice("13.75",dienTichSan)} triệu VNĐ</b> \n" +
                    "    \n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">Trong đó có thể ước tính tỷ lệ giá các bộ phận như sau:\n" +
                    "    <br>- Chi phí phần ngầm: ${getPrice(" 0.945",dienTichSan)} - ${getPrice("1.2375",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường ngoài: ${getPrice("1.47",dienTichSan)} - ${getPrice("1.925",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường trong và tường ngăn: ${getPrice("1.785",dienTichSan)} - ${getPrice("2.3375",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí cầu thang: ${getPrice("0.21",dienTichSan)} - ${getPrice("0.275",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí mái nhà: ${getPrice("0.42",dienTichSan)} - ${getPrice("0.55",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí sàn và ngăn cách tầng: ${getPrice("2.1",dienTichSan)} - ${getPrice("2.75",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Các chi phí khác: ${getPrice("3.57",dienTichSan)} - ${getPrice("4.675",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><font size=\"2\"> Lưu ý: Các mức giá này chỉ có tính chất tham khảo, thực tế có thể sẽ thay đổi theo mức độ yêu cầu, giá thị trường...\n" +
                    " \n" +
                    "\n" +
                    "\t   </font></font></p></td>\n" +
                    "     </tr>\n" +
                    "   </tbody>"
        }
        else if(loaiNha ==2 && hoanThien==2){
            // Type 2 with finishing 2 lowers finishing to 3.5 - 5, so the totals are 9 - 11.25 and
            // the underground line is 0.81 - 1.0125, which is 9% of each total.
            chuoi =  "<tbody><tr>\n" +
                    "       <td width=\"100%\">\n" +
                    "\n" +
                    "                 \n" +
                    "  \t<p align=\"left\"><font color=\"#333333\" size=\"2\">\n" +
                    "\t- Diện tích xây dựng: ${dienTich} m2\n" +
                    "    <br>- Số tầng cao: ${soTang} tầng\n" +
                    "    <br>- Loại nhà: ${loaiNhaArr.get(loaiNha)}\n" +
                    "    <br>- Mức độ hoàn thiện: ${hoanThienArr.get(hoanThien)}\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">- Tổng diện tích sàn: ${dienTichSan} m2\n" +
                    "    <br>- Chi phí nhân công: ${getPrice("1.8",dienTichSan)} - ${getPrice("2.1",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí xây dựng phần thô: ${getPrice("5.5",dienTichSan)} - ${getPrice("6.25",dienTichSan)} triệu VNĐ<br>&nbsp;&nbsp;(nhân công + vật liệu)\n" +
                    "    <br>- Chi phí hoàn thiện: ${getPrice("3.5",dienTichSan)} - ${getPrice("5",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><b>Tổng mức đầu tư: ${getPrice("9",dienTichSan)} - ${getPrice("11.25",dienTichSan)} triệu VNĐ</b> \n" +
                    "    \n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">Trong đó có thể ước tính tỷ lệ giá các bộ phận như sau:\n" +
                    "    <br>- Chi phí phần ngầm: ${getPrice("0.81",dienTichSan)} - ${getPrice("1.0125",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường ngoài: ${getPrice("1.26",dienTichSan)} - ${getPrice("1.575",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường trong và tường ngăn: ${getPrice("1.53",dienTichSan)} - ${getPrice("1.9125",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí cầu thang: ${getPrice("0.18",dienTichSan)} - ${getPrice("0.225",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí mái nhà: ${getPrice("0.36",dienTichSan)} - ${getPrice("0.45",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí sàn và ngăn cách tầng: ${getPrice("1.8",dienTichSan)} - ${getPrice("2.25",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Các chi phí khác: ${getPrice("3.06",dienTichSan)} - ${getPrice("3.825",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><font size=\"2\"> Lưu ý: Các mức giá này chỉ có tính chất tham khảo, thực tế có thể sẽ thay đổi theo mức độ yêu cầu, giá thị trường...\n" +
                    " \n" +
                    "\n" +
                    "\t   </font></font></p></td>\n" +
                    "     </tr>\n" +
                    "   </tbody>"
        }
        else if(loaiNha ==2 && hoanThien==3){
            // Type 2 with finishing 3 uses finishing 2.5 - 3.5 and totals of 8 - 9.75. For 100 m2
            // the underground line renders as 14.4 - 17.55.
            chuoi =   "<tbody><tr>\n" +
                    "       <td width=\"100%\">\n" +
                    "\n" +
                    "                 \n" +
                    "  \t<p align=\"left\"><font color=\"#333333\" size=\"2\">\n" +
                    "\t- Diện tích xây dựng: ${dienTich} m2\n" +
                    "    <br>- Số tầng cao: ${soTang} tầng\n" +
                    "    <br>- Loại nhà: ${loaiNhaArr.get(loaiNha)}\n" +
                    "    <br>- Mức độ hoàn thiện: ${hoanThienArr.get(hoanThien)}\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">- Tổng diện tích sàn: ${dienTichSan} m2\n" +
                    "    <br>- Chi phí nhân công: ${getPrice("1.8",dienTichSan)} - ${getPrice("2.1",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí xây dựng phần thô: ${getPrice("5.5",dienTichSan)} - ${getPrice("6.25",dienTichSan)} triệu VNĐ<br>&nbsp;&nbsp;(nhân công + vật liệu)\n" +
                    "    <br>- Chi phí hoàn thiện: ${getPrice("2.5",dienTichSan)} - ${getPrice("3.5",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><b>Tổng mức đầu tư: ${getPrice("8",dienTichSan)} - ${getPrice("9.75",dienTichSan)} triệu VNĐ</b> \n" +
                    "    \n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">Trong đó có thể ước tính tỷ lệ giá các bộ phận như sau:\n" +
                    "    <br>- Chi phí phần ngầm: ${getPrice("0.72",dienTichSan)} - ${getPrice("0.8775",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường ngoài: ${getPrice("1.12",dienTichSan)} - ${getPrice("1.365",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường trong và tường ngăn: ${getPrice("1.36",dienTichSan)} - ${getPrice(" 1.6575",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí cầu thang: ${getPrice("0.16",dienTichSan)} - ${getPrice(" 0.195",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí mái nhà: ${getPrice("0.32",dienTichSan)} - ${getPrice("0.39",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí sàn và ngăn cách tầng: ${getPrice("1.6",dienTichSan)} - ${getPrice("1.95",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Các chi phí khác: ${getPrice("2.72",dienTichSan)} - ${getPrice("3.315",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><font size=\"2\"> Lưu ý: Các mức giá này chỉ có tính chất tham khảo, thực tế có thể sẽ thay đổi theo mức độ yêu cầu, giá thị trường...\n" +
                    " \n" +
                    "\n" +
                    "\t   </font></font></p></td>\n" +
                    "     </tr>\n" +
                    "   </tbody>"
        }
        else if(loaiNha ==3 && hoanThien==1){
            // Type 3 uses the smallest labour (1 - 1.25) and rough (5 - 5.5) factors. Finishing 1
            // here is 3.5 - 5, which gives totals of 8.5 - 10.5.
            chuoi =    "<tbody><tr>\n" +
                    "       <td width=\"100%\">\n" +
                    "\n" +
                    "                 \n" +
                    "  \t<p align=\"left\"><font color=\"#333333\" size=\"2\">\n" +
                    "\t- Diện tích xây dựng: ${dienTich} m2\n" +
                    "    <br>- Số tầng cao: ${soTang} tầng\n" +
                    "    <br>- Loại nhà: ${loaiNhaArr.get(loaiNha)}\n" +
                    "    <br>- Mức độ hoàn thiện: ${hoanThienArr.get(hoanThien)}\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">- Tổng diện tích sàn: ${dienTichSan} m2\n" +
                    "    <br>- Chi phí nhân công: ${getPrice("1",dienTichSan)} - ${getPrice("1.25",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí xây dựng phần thô: ${getPrice("5",dienTichSan)} - ${getPrice("5.5",dienTichSan)} triệu VNĐ<br>&nbsp;&nbsp;(nhân công + vật liệu)\n" +
                    "    <br>- Chi phí hoàn thiện: ${getPrice("3.5",dienTichSan)} - ${getPrice("5",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><b>Tổng mức đầu tư: ${getPrice("8.5",dienTichSan)} - ${getPrice("10.5",dienTichSan)} triệu VNĐ</b> \n" +
                    "    \n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">Trong đó có thể ước tính tỷ lệ giá các bộ phận như sau:\n" +
                    "    <br>- Chi phí phần ngầm: ${getPrice("0.765",dienTichSan)} - ${getPrice("0.945",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường ngoài: ${getPrice("1.19",dienTichSan)} - ${getPrice("1.47",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường trong và tường ngăn: ${getPrice("1.445",dienTichSan)} - ${getPrice("1.785",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí cầu thang: ${getPrice(" 0.17",dienTichSan)} - ${getPrice(" 0.21",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí mái nhà: ${getPrice("0.34",dienTichSan)} - ${getPrice("0.42",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí sàn và ngăn cách tầng: ${getPrice("1.7",dienTichSan)} - ${getPrice("2.1",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Các chi phí khác: ${getPrice("2.89",dienTichSan)} - ${getPrice("3.57",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><font size=\"2\"> Lưu ý: Các mức giá này chỉ có tính chất tham khảo, thực tế có thể sẽ thay đổi theo mức độ yêu cầu, giá thị trường...\n" +
                    " \n" +
                    "\n" +
                    "\t   </font></font></p></td>\n" +
                    "     </tr>\n" +
                    "   </tbody>"
        }
        else if(loaiNha ==3 && hoanThien==2){
            // Type 3 with finishing 2 uses finishing 2.5 - 3.5 and totals of 7.5 - 9. The stairs
            // line, 0.15 - 0.18, is the 2% share of those totals.
            chuoi =  "<tbody><tr>\n" +
                    "       <td width=\"100%\">\n" +
                    "\n" +
                    "                 \n" +
                    "  \t<p align=\"left\"><font color=\"#333333\" size=\"2\">\n" +
                    "\t- Diện tích xây dựng: ${dienTich} m2\n" +
                    "    <br>- Số tầng cao: ${soTang} tầng\n" +
                    "    <br>- Loại nhà: ${loaiNhaArr.get(loaiNha)}\n" +
                    "    <br>- Mức độ hoàn thiện: ${hoanThienArr.get(hoanThien)}\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">- Tổng diện tích sàn: ${dienTichSan} m2\n" +
                    "    <br>- Chi phí nhân công: ${getPrice("1",dienTichSan)} - ${getPrice("1.25",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí xây dựng phần thô: ${getPrice("5",dienTichSan)} - ${getPrice("5.5",dienTichSan)} triệu VNĐ<br>&nbsp;&nbsp;(nhân công + vật liệu)\n" +
                    "    <br>- Chi phí hoàn thiện: ${getPrice("2.5",dienTichSan)} - ${getPrice("3.5",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><b>Tổng mức đầu tư: ${getPrice("7.5",dienTichSan)} - ${getPrice("9",dienTichSan)} triệu VNĐ</b> \n" +
                    "    \n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">Trong đó có thể ước tính tỷ lệ giá các bộ phận như sau:\n" +
                    "    <br>- Chi phí phần ngầm: ${getPrice("0.675",dienTichSan)} - ${getPrice("0.81",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường ngoài: ${getPrice("1.05",dienTichSan)} - ${getPrice("1.26",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường trong và tường ngăn: ${getPrice("1.275",dienTichSan)} - ${getPrice("1.53",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí cầu thang: ${getPrice("0.15",dienTichSan)} - ${getPrice("0.18",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí mái nhà: ${getPrice("0.3",dienTichSan)} - ${getPrice("0.36",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí sàn và ngăn cách tầng: ${getPrice("1.5",dienTichSan)} - ${getPrice("1.8",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Các chi phí khác: ${getPrice("2.55",dienTichSan)} - ${getPrice("3.06",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><font size=\"2\"> Lưu ý: Các mức giá này chỉ có tính chất tham khảo, thực tế có thể sẽ thay đổi theo mức độ yêu cầu, giá thị trường...\n" +
                    " \n" +
                    "\n" +
                    "\t   </font></font></p></td>\n" +
                    "     </tr>\n" +
                    "   </tbody>"
        }
        else if(loaiNha ==3 && hoanThien==3){
            // Type 3 with finishing 3 is the cheapest combination: finishing 1.5 - 2.5 and totals
            // of 6.5 - 8. For 100 m2 the total renders as 130 - 160.
            chuoi =   "<tbody><tr>\n" +
                    "       <td width=\"100%\">\n" +
                    "\n" +
                    "                 \n" +
                    "  \t<p align=\"left\"><font color=\"#333333\" size=\"2\">\n" +
                    "\t- Diện tích xây dựng: ${dienTich} m2\n" +
                    "    <br>- Số tầng cao: ${soTang} tầng\n" +
                    "    <br>- Loại nhà: ${loaiNhaArr.get(loaiNha)}\n" +
                    "    <br>- Mức độ hoàn thiện: ${hoanThienArr.get(hoanThien)}\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">- Tổng diện tích sàn: ${dienTichSan} m2\n" +
                    "    <br>- Chi phí nhân công: ${getPrice("1",dienTichSan)} - ${getPrice("1.25",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí xây dựng phần thô: ${getPrice("5",dienTichSan)} - ${getPrice("5.5",dienTichSan)} triệu VNĐ<br>&nbsp;&nbsp;(nhân công + vật liệu)\n" +
                    "    <br>- Chi phí hoàn thiện: ${getPrice("1.5",dienTichSan)} - ${getPrice("2.5",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><b>Tổng mức đầu tư: ${getPrice("6.5",dienTichSan)} - ${getPrice("8",dienTichSan)} triệu VNĐ</b> \n" +
                    "    \n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\">Trong đó có thể ước tính tỷ lệ giá các bộ phận như sau:\n" +
                    "    <br>- Chi phí phần ngầm: ${getPrice("0.585",dienTichSan)} - ${getPrice("0.72",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường ngoài: ${getPrice("0.91",dienTichSan)} - ${getPrice("1.12",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí tường trong và tường ngăn: ${getPrice("1.105",dienTichSan)} - ${getPrice("1.36",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí cầu thang: ${getPrice("0.13",dienTichSan)} - ${getPrice("0.16",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí mái nhà: ${getPrice("0.26",dienTichSan)} - ${getPrice("0.32",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Chi phí sàn và ngăn cách tầng: ${getPrice("1.3",dienTichSan)} - ${getPrice("1.6",dienTichSan)} triệu VNĐ\n" +
                    "    <br>- Các chi phí khác: ${getPrice("2.21",dienTichSan)} - ${getPrice("2.72",dienTichSan)} triệu VNĐ\n" +
                    "    </font></p><p align=\"left\"><font color=\"#333333\" size=\"2\"><font size=\"2\"> Lưu ý: Các mức giá này chỉ có tính chất tham khảo, thực tế có thể sẽ thay đổi theo mức độ yêu cầu, giá thị trường...\n" +
                    " \n" +
                    "\n" +
                    "\t   </font></font></p></td>\n" +
                    "     </tr>\n" +
                    "   </tbody>"
        }






        // This is still null when no branch matched, which happens for any code outside 1..3
        // including the -1 defaults of WebAppInterface. Callers receive that null as it is.
        return chuoi
    }

    // Divides the base price by 5 and scales it by the total floor area.
    fun getPrice(price5x1:String,tongDienTich:Float):String{
        val pricePerM2 = BigDecimal.valueOf(price5x1.toDouble()).divide(
            BigDecimal.valueOf(
                5.0
            )
        )
        // The Float goes through its string form because new BigDecimal(0.1F) would carry the
        // binary expansion 0.100000001490116119384765625, while "0.1" stays exact. The string
        // constructor also accepts exponent text such as "1.0E7". Example: 0.45 × 100.0 gives
        // 45.000.
        val cost = pricePerM2.multiply(BigDecimal(tongDienTich.toString()));
        // stripTrailingZeros alone would turn 45.000 into 4.5E+1. toPlainString then prints it as
        // "45", and 24.30 as "24.3", so the report never shows exponent notation or padding zeros.
        return cost.stripTrailingZeros().toPlainString()

    }













    /**
     * initWebview runs before the page URL is set and loaded, so whatever it configures is in
     * place for that first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebview()
        // urlCurrent is a package-level property imported from com.melronex.yeuhoabinh2, not a
        // field of this fragment, so this assignment is visible to any other code that reads it.
        urlCurrent = "file:///android_asset/${TAG}/index.html"
        view.findViewById<WebView>(R.id.webView).loadUrl(urlCurrent)
        // This looks up the same WebView id again. Page scripts reach the object under the global
        // name "Android", and only its methods annotated with @JavascriptInterface are callable
        // from them.
        view.findViewById<WebView>(R.id.webView).addJavascriptInterface(WebAppInterface(), "Android")
    }

    /**
     * Declared inner so that doIt can call the fragment's getResult and reach its activity. The
     * four fields keep the last submitted form between submitForm and doIt.
     */
    inner class WebAppInterface : WebAppInterfaceBase(),
        WebviewInterface {
        /**
         * -1 marks a value that has not been submitted yet. If doIt runs with these defaults, both
         * codes fall outside 1..3 and getResult returns null.
         */
        var dientich:Float = -1F
        var sotang:Float = -1F
        var loainha:Int = -1
        var hoanthien :Int= -1
        /**
         * Called by page JavaScript with all four values as strings. WebView invokes bridge
         * methods on its own background thread, not on the main thread.
         */
        @JavascriptInterface
        fun submitForm(dientich: String,sotang: String,loainha:String,hoanthien:String) {
            // The values are parsed one by one, so a non-numeric string throws
            // NumberFormatException partway through. Fields assigned before the failure keep their
            // new values, the later ones keep their old values, and showInterstitialAds is not
            // reached.
            this.dientich = dientich.toFloat()
            this.sotang = sotang.toFloat()
            this.loainha = loainha.toInt()
            this.hoanthien = hoanthien.toInt()
            // The inputs are stored before this call, so anything that runs from it sees the new
            // values.
            showInterstitialAds()
        }

        /**
         * Builds the report from the values last stored by submitForm. Running it twice without a
         * new submission produces the same output again.
         */
        override fun doIt() {
            // The stored codes are passed straight through. Any code other than 1, 2 or 3 gives a
            // null result here.
            val htmlString = getResult(dientich,sotang,loainha,hoanthien)
            val map = HashMap<String, String>()
            // This throws if the fragment is no longer attached, because activity is then null.
            // htmlString may be null, as described for getResult. The map passed here is always
            // empty. With TAG "tab3", the name passed is "tab3/mol/mol".
            val fullHtml = Config()
                .loadFullHtml(
                    activity,
                    "${pre}mol",
                    true,
                    map,
                    htmlString,
                    TAG)
            // The wrapped page is handed on together with TAG, which is the same key already used
            // for the asset folder and in the loadFullHtml call above.
            loadDataWebView(TAG,fullHtml)
        }
    }
}
