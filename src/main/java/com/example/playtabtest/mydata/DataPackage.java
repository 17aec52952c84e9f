/*
 * Unpacks the JSON data package of a HistoryBean into lists of Strike entries, each pairing an int
 * power with a create_time string. getDataPackage strips backslashes, finds the outer page key,
 * and then reads one, two or three groups from the inner object, depending on the product sign
 * and, for jituiba, the usage mode. Each finished group is appended to the shared list field. The
 * method then returns whichever group holds the most strikes, and getDataPackageSize hands back
 * every group appended so far. The list field is never cleared here, so a second getDataPackage
 * call on the same instance appends its groups after the earlier ones.
 */
package com.example.playtabtest.mydata;

import android.util.Log;

import com.example.playtabtest.bean.HistoryBean;
import com.example.playtabtest.bean.Strike;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An instance keeps the groups from every getDataPackage call in list, in call order, so groups
 * from successive packages end up side by side in one list.
 */
public class DataPackage {
    /** 每组灯的数据各占一个元素 */
    public ArrayList<ArrayList<Strike>> list = new ArrayList<>();

    /** 解包，返回数据最多的一组
     **/
    public ArrayList<Strike> getDataPackage(HistoryBean bean) {
        // All three group lists start empty, so the size comparison at the end still works when
        // parsing stops early or no case matches; a group that is never filled counts as size
        // zero.
        ArrayList<Strike> red_data = new ArrayList<>();
        ArrayList<Strike> blue_data = new ArrayList<>();
        ArrayList<Strike> three_data = new ArrayList<>();


        ArrayList<Strike> arrayList;
        // A null package string is not guarded: the replace below runs before the try, so its
        // exception reaches the caller instead of the catch.
        String data_package = bean.getData_package();


        // 返回一个新字符串，去掉字符串的\  字符
        String jo = data_package.replace("\\", "");
        Log.d("wcs", "----jo   " + jo);

        // A malformed string, a missing key, a value of the wrong JSON type or a null product sign
        // all end parsing inside this one try. Groups already appended to list stay there, and
        // nothing is undone.
        try {
            // page_name is the outer key: the text between the first { and the first :{ of the string
            // without \, with quotes removed. For {"p1":{"0":[[1],["t"]]}} this gives p1. A string
            // without :{ makes substring throw, and the catch below handles it.
            String page_name = jo.substring(jo.indexOf("{") + 1, jo.indexOf(":{"));

            page_name = page_name.replace("\"", "");
            Log.d("wcs", "----page_name   " + page_name);
            JSONObject jsonObject = new JSONObject(jo);
            // getJSONObject throws if the outer key is missing or its value is not an object, so
            // control goes to the catch before any group is read.
            JSONObject jsonObjectJSONObject = jsonObject.getJSONObject(page_name);
            Log.d("wcs", "----jsonObjectJSONObject   " + jsonObjectJSONObject.toString());

            Log.d("wcs", "----Product_sign   " + bean.getProduct_sign());
            Log.d("wcs", "----Usage_mode   " + bean.getUsage_mode());

            JSONArray jsonArray;


            int[] power;
            String[] time;

            JSONArray ja;

            // A null product sign makes the string switch throw, which the catch handles; an
            // unmatched sign reaches default and leaves every group empty.
            switch (bean.getProduct_sign()) {
                case "jituiba":
                    Log.d("wcs", "----s   11111");

                    // For jituiba the usage mode decides the group count: shuangba reads two
                    // groups and sanba reads three. Any other mode falls through to the break
                    // after the sanba block and reads nothing.
                    if ("shuangba".equals(bean.getUsage_mode())) {
                        // The group keys are cut out of the object's text rather than iterated.
                        // This relies on the key order in that text and on each group value
                        // opening with [[ and ending with ]] followed by a comma before the next
                        // key.
                        String s = jsonObjectJSONObject.toString();
                        // s1 is the first key. For {"0":[[1,2],["a","b"]],"1":[[3],["c"]]} the cut
                        // runs from index 2, just after {", up to the quote before ":[[ at index
                        // 3, giving 0.
                        String s1 = s.substring(s.indexOf("{\"") + 2, s.indexOf("\":[["));
                        // The first ]]," marks the end of the first group; adding 3 lands on the
                        // opening quote of the second key. In the example s2 is "1":[[3],["c"]]}.
                        String s2 = s.substring(s.indexOf("]],\"") + 3, s.length());
                        // s.indexOf of a quote is 1 because s begins with {", so the cut starts
                        // just past the leading quote of s2 and stops at the first ":, giving the
                        // second key 1 in the example.
                        String s3 = s2.substring(s.indexOf("\""), s2.indexOf("\":"));
                        Log.d("wcs", "----s   55555");
                        Log.d("wcs", "----s   " + s);
                        Log.d("wcs", "----s1   " + s1);
                        Log.d("wcs", "----s2   " + s2);
                        Log.d("wcs", "----s3   " + s3);


                        // 红灯数据
                        ja = jsonObjectJSONObject.getJSONArray(s1);
                        // Both arrays stay null until the matching inner array is seen. If the
                        // group has no inner arrays, the loop over power2 below throws and the
                        // catch ends parsing.
                        int[] power2 = null;
                        String[] time2 = null;
                        // Inner array 0 holds the powers and inner array 1 holds the times; any
                        // further inner arrays are read but not used.
                        for (int i = 0; i < ja.length(); i++) {
                            jsonArray = ja.getJSONArray(i);
                            Log.d("wcs", "----jsonArray   " + jsonArray.toString());
                            if (i == 0) {
                                power2 = new int[jsonArray.length()];
                            } else if (i == 1) {
                                time2 = new String[jsonArray.length()];
                            }

                            // getInt throws for a value that is not numeric, which ends parsing
                            // with no red group added.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                if (i == 0) {
                                    power2[j] = jsonArray.getInt(j);
                                    Log.d("wcs", "----power   " + jsonArray.getInt(j));
                                } else if (i == 1) {
                                    time2[j] = jsonArray.getString(j);
                                    Log.d("wcs", "----create_time   " + jsonArray.getString(j));
                                }
                            }
                        }


                        red_data = new ArrayList<>();
                        // Strikes are paired by index and the power count sets the length. A
                        // shorter time array throws out of bounds, and a missing one throws a null
                        // pointer once there is a power to pair. Either way, red_data keeps the
                        // strikes built so far but is never added to list.
                        for (int i = 0; i < power2.length; i++) {
                            Strike strike2 = new Strike();
                            strike2.power = power2[i];
                            strike2.create_time = time2[i];

                            Log.d("wcs", "----first_power[i]   " + power2[i]);
                            Log.d("wcs", "----first_time[i]   " + time2[i]);
                            red_data.add(strike2);
                        }
                        // The red group is appended first, so within one call the groups in list
                        // follow the order red, blue, third.
                        list.add(red_data);


                        // 蓝灯数据
                        ja = jsonObjectJSONObject.getJSONArray(s3);
                        // The second key's group is read into blue_data with the same layout:
                        // powers first, times second.
                        int[] power3 = null;
                        String[] time3 = null;
                        for (int i = 0; i < ja.length(); i++) {
                            jsonArray = ja.getJSONArray(i);
                            Log.d("wcs", "----jsonArray   " + jsonArray.toString());
                            if (i == 0) {
                                power3 = new int[jsonArray.length()];
                            } else if (i == 1) {
                                time3 = new String[jsonArray.length()];
                            }

                            for (int j = 0; j < jsonArray.length(); j++) {
                                if (i == 0) {
                                    power3[j] = jsonArray.getInt(j);
                                    Log.d("wcs", "----blue_power   " + jsonArray.getInt(j));
                                } else if (i == 1) {
                                    time3[j] = jsonArray.getString(j);
                                    Log.d("wcs", "----create_time   " + jsonArray.getString(j));
                                }
                            }

                        }


                        // blue_data is the list created at the start. Strikes are paired by index
                        // as in the red group, so uneven arrays stop parsing after red has already
                        // been appended.
                        for (int i = 0; i < power3.length; i++) {
                            Strike strike = new Strike();
                            strike.power = power3[i];
                            strike.create_time = time3[i];

                            Log.d("wcs", "----blue_power[i]   " + power3[i]);
                            Log.d("wcs", "----blue_time[i]   " + time3[i]);
                            blue_data.add(strike);
                        }
                        // The blue group is appended second, right after red.
                        list.add(blue_data);


                        break;
                    }
                    if ("sanba".equals(bean.getUsage_mode())) {
                        // Same cutting approach as the two-group case, extended by one step to
                        // reach the third key.
                        String s = jsonObjectJSONObject.toString();
                        String s1 = s.substring(s.indexOf("{\"") + 2, s.indexOf("\":[["));
                        String s2 = s.substring(s.indexOf("]],\"") + 3, s.length());
                        // With {"0":[[1],["a"]],"1":[[2,3],["b","c"]],"2":[[4],["d"]]}, s1 is 0,
                        // s2 begins at "1":, and s3 is 1.
                        String s3 = s2.substring(s.indexOf("\""), s2.indexOf("\":"));
                        // The first ]]," inside s2 ends the second group, so s4 begins at the
                        // quote of the third key, "2":[[4],["d"]]} in the example.
                        String s4 = s2.substring(s2.indexOf("]],\"") + 3, s2.length());
                        // s2 begins with a quote, so s2.indexOf of a quote is 0 and adding 1 skips
                        // s4's leading quote. The cut stops at ": and gives the third key 2.
                        String s5 = s4.substring(s2.indexOf("\"") + 1, s4.indexOf("\":"));

                        Log.d("wcs", "----s   " + s);
                        Log.d("wcs", "----s1   " + s1);
                        Log.d("wcs", "----s2   " + s2);
                        Log.d("wcs", "----s3   " + s3);
                        Log.d("wcs", "----s4   " + s4);
                        Log.d("wcs", "----s5   " + s5);


                        // 红灯
                        ja = jsonObjectJSONObject.getJSONArray(s1);
                        // The red group for sanba follows the same rules as for shuangba: element
                        // 0 powers, element 1 times, paired by index.
                        int[] power2 = null;
                        String[] time2 = null;
                        for (int i = 0; i < ja.length(); i++) {
                            jsonArray = ja.getJSONArray(i);
                            Log.d("wcs", "----jsonArray   " + jsonArray.toString());
                            if (i == 0) {
                                power2 = new int[jsonArray.length()];
                            } else if (i == 1) {
                                time2 = new String[jsonArray.length()];
                            }

                            for (int j = 0; j < jsonArray.length(); j++) {
                                if (i == 0) {
                                    power2[j] = jsonArray.getInt(j);
                                    Log.d("wcs", "----power   " + jsonArray.getInt(j));
                                } else if (i == 1) {
                                    time2[j] = jsonArray.getString(j);
                                    Log.d("wcs", "----create_time   " + jsonArray.getString(j));
                                }
                            }

                        }


                        red_data = new ArrayList<>();
                        for (int i = 0; i < power2.length; i++) {
                            Strike strike2 = new Strike();
                            strike2.power = power2[i];
                            strike2.create_time = time2[i];

                            Log.d("wcs", "----first_power[i]   " + power2[i]);
                            Log.d("wcs", "----first_time[i]   " + time2[i]);
                            red_data.add(strike2);
                        }
                        list.add(red_data);


                        // 蓝灯

                        ja = jsonObjectJSONObject.getJSONArray(s3);
                        // The blue group is built exactly as in the two-group case, from the key
                        // s3.
                        int[] power3 = null;
                        String[] time3 = null;
                        for (int i = 0; i < ja.length(); i++) {
                            jsonArray = ja.getJSONArray(i);
                            Log.d("wcs", "----jsonArray   " + jsonArray.toString());
                            if (i == 0) {
                                power3 = new int[jsonArray.length()];
                            } else if (i == 1) {
                                time3 = new String[jsonArray.length()];
                            }

                            for (int j = 0; j < jsonArray.length(); j++) {
                                if (i == 0) {
                                    power3[j] = jsonArray.getInt(j);
                                    Log.d("wcs", "----blue_power   " + jsonArray.getInt(j));
                                } else if (i == 1) {
                                    time3[j] = jsonArray.getString(j);
                                    Log.d("wcs", "----create_time   " + jsonArray.getString(j));
                                }
                            }

                        }


                        for (int i = 0; i < power3.length; i++) {
                            Strike strike = new Strike();
                            strike.power = power3[i];
                            strike.create_time = time3[i];
                            Log.d("wcs", "----blue_power[i]   " + power3[i]);
                            Log.d("wcs", "----blue_time[i]   " + time3[i]);

                            blue_data.add(strike);
                        }
                        list.add(blue_data);


                        // 第三组
                        ja = jsonObjectJSONObject.getJSONArray(s5);
                        // The third group comes from key s5 and goes into three_data, which is
                        // appended to list last.
                        int[] power4 = null;
                        String[] time4 = null;
                        for (int i = 0; i < ja.length(); i++) {
                            jsonArray = ja.getJSONArray(i);
                            Log.d("wcs", "----jsonArray   " + jsonArray.toString());
                            if (i == 0) {
                                power4 = new int[jsonArray.length()];
                            } else if (i == 1) {
                                time4 = new String[jsonArray.length()];
                            }

                            for (int j = 0; j < jsonArray.length(); j++) {
                                if (i == 0) {
                                    power4[j] = jsonArray.getInt(j);
                                    Log.d("wcs", "----three_power   " + jsonArray.getInt(j));
                                } else if (i == 1) {
                                    time4[j] = jsonArray.getString(j);
                                    Log.d("wcs", "----three_time   " + jsonArray.getString(j));
                                }
                            }

                        }


                        // Pairing by index here means a failure in the third group leaves red and
                        // blue already in list while three_data stays out.
                        for (int i = 0; i < power4.length; i++) {
                            Strike strike = new Strike();
                            strike.power = power4[i];
                            strike.create_time = time4[i];
                            Log.d("wcs", "----three_power[i]   " + power4[i]);
                            Log.d("wcs", "----three_time[i]   " + time4[i]);

                            three_data.add(strike);
                        }
                        list.add(three_data);
                        break;
                    }
                    break;

                case "zhinengjiaoba_pk_0":
                    // zhinengjiaoba_pk_0 always reads two groups with the same key cutting as
                    // shuangba, whatever the usage mode.
                    String s = jsonObjectJSONObject.toString();
                    String s1 = s.substring(s.indexOf("{\"") + 2, s.indexOf("\":[["));
                    String s2 = s.substring(s.indexOf("]],\"") + 3, s.length());
                    String s3 = s2.substring(s.indexOf("\""), s2.indexOf("\":"));
                    Log.d("wcs", "----s   " + s);
                    Log.d("wcs", "----s1   " + s1);
                    Log.d("wcs", "----s2   " + s2);
                    Log.d("wcs", "----s2   " + s3);

                    // The first key's group becomes red_data, powers in inner array 0 and times in
                    // inner array 1.
                    ja = jsonObjectJSONObject.getJSONArray(s1);
                    int[] red_power = null;
                    String[] red_time = null;
                    for (int i = 0; i < ja.length(); i++) {
                        jsonArray = ja.getJSONArray(i);
                        Log.d("wcs", "----jsonArray   " + jsonArray.toString());
                        if (i == 0) {
                            red_power = new int[jsonArray.length()];
                        } else if (i == 1) {
                            red_time = new String[jsonArray.length()];
                        }

                        for (int j = 0; j < jsonArray.length(); j++) {
                            if (i == 0) {
                                red_power[j] = jsonArray.getInt(j);
                                Log.d("wcs", "----power   " + jsonArray.getInt(j));
                            } else if (i == 1) {
                                red_time[j] = jsonArray.getString(j);
                                Log.d("wcs", "----create_time   " + jsonArray.getString(j));
                            }
                        }

                    }


                    red_data = new ArrayList<>();
                    for (int i = 0; i < red_power.length; i++) {
                        Strike strike2 = new Strike();
                        strike2.power = red_power[i];
                        strike2.create_time = red_time[i];

                        Log.d("wcs", "----power[i]   " + red_power[i]);
                        Log.d("wcs", "----time[i]   " + red_time[i]);
                        red_data.add(strike2);
                    }
                    list.add(red_data);





                    // 蓝灯
                    ja = jsonObjectJSONObject.getJSONArray(s3);
                    // The second key's group fills blue_data and is appended after red.
                    int[] blue_power = null;
                    String[] blue_time = null;
                    for (int i = 0; i < ja.length(); i++) {
                        jsonArray = ja.getJSONArray(i);
                        Log.d("wcs", "----jsonArray   " + jsonArray.toString());
                        if (i == 0) {
                            blue_power = new int[jsonArray.length()];
                        } else if (i == 1) {
                            blue_time = new String[jsonArray.length()];
                        }

                        for (int j = 0; j < jsonArray.length(); j++) {
                            if (i == 0) {
                                blue_power[j] = jsonArray.getInt(j);
                                Log.d("wcs", "----blue_power   " + jsonArray.getInt(j));
                            } else if (i == 1) {
                                blue_time[j] = jsonArray.getString(j);
                                Log.d("wcs", "----create_time   " + jsonArray.getString(j));
                            }
                        }

                    }


                    for (int i = 0; i < blue_power.length; i++) {

                        Strike strike = new Strike();
                        strike.power = blue_power[i];
                        strike.create_time = blue_time[i];
                        Log.d("wcs", "----blue_power[i]   " + blue_power[i]);
                        Log.d("wcs", "----blue_time[i]   " + blue_time[i]);

                        blue_data.add(strike);
                    }
                    list.add(blue_data);
                    break;
                // shabao reads a single group stored under the fixed key 0, so no key cutting is
                // needed.
                case "shabao":
                    ja = jsonObjectJSONObject.getJSONArray("0");

                    // power and time are declared before the switch and shared with the
                    // zhinengjiaoba case. They are reset to null so this case starts with no
                    // arrays.
                    power = null;
                    time = null;
                    for (int i = 0; i < ja.length(); i++) {
                        jsonArray = ja.getJSONArray(i);
                        Log.d("wcs", "----jsonArray   " + jsonArray.toString());
                        if (i == 0) {
                            power = new int[jsonArray.length()];
                        } else if (i == 1) {
                            time = new String[jsonArray.length()];
                        }

                        for (int j = 0; j < jsonArray.length(); j++) {
                            if (i == 0) {
                                power[j] = jsonArray.getInt(j);
                                Log.d("wcs", "----power   " + jsonArray.getInt(j));
                            } else if (i == 1) {
                                time[j] = jsonArray.getString(j);
                                Log.d("wcs", "----create_time   " + jsonArray.getString(j));
                            }
                        }

                    }


                    // The single group is always stored as red_data, so the final comparison
                    // returns it whenever it is not empty.
                    red_data = new ArrayList<>();
                    for (int i = 0; i < power.length; i++) {
                        Strike strike = new Strike();
                        strike.power = power[i];
                        strike.create_time = time[i];
                        Log.d("wcs", "----power[i]   " + power[i]);
                        Log.d("wcs", "----time[i]   " + time[i]);

                        red_data.add(strike);
                    }
                    list.add(red_data);
                    break;
                // zhinengjiaoba parses exactly like shabao: one group under key 0, stored as
                // red_data.
                case "zhinengjiaoba":
                    ja = jsonObjectJSONObject.getJSONArray("0");

                    power = null;
                    time = null;
                    for (int i = 0; i < ja.length(); i++) {
                        jsonArray = ja.getJSONArray(i);
                        Log.d("wcs", "----jsonArray   " + jsonArray.toString());
                        if (i == 0) {
                            power = new int[jsonArray.length()];
                        } else if (i == 1) {
                            time = new String[jsonArray.length()];
                        }

                        for (int j = 0; j < jsonArray.length(); j++) {
                            if (i == 0) {
                                power[j] = jsonArray.getInt(j);
                                Log.d("wcs", "----power   " + jsonArray.getInt(j));
                            } else if (i == 1) {
                                time[j] = jsonArray.getString(j);
                                Log.d("wcs", "----create_time   " + jsonArray.getString(j));
                            }
                        }

                    }


                    red_data = new ArrayList<>();
                    for (int i = 0; i < power.length; i++) {
                        Strike strike = new Strike();
                        strike.power = power[i];
                        strike.create_time = time[i];
                        Log.d("wcs", "----power[i]   " + power[i]);
                        Log.d("wcs", "----time[i]   " + time[i]);
                        red_data.add(strike);
                    }
                    list.add(red_data);
                    break;
                default:
                    break;
            }


        } catch (Exception e) {
            // Any failure is only printed. The method then goes on to pick from whatever groups
            // were built before it.
            e.printStackTrace();
        }


        // The largest group wins, and ties favour red over blue and blue over the third group. Red
        // 3, blue 5, third 5 gives blue; red 4, blue 4, third 2 gives red; all empty gives the
        // empty red list.
        if (red_data.size() >= blue_data.size()) {
            if (red_data.size() >= three_data.size()) {
                arrayList = red_data;
            } else {
                arrayList = three_data;
            }
        } else {
            if (blue_data.size() >= three_data.size()) {
                arrayList = blue_data;
            } else {
                arrayList = three_data;
            }
        }
        // When its group finished parsing, the returned list is the same object held in list, so
        // changes through either reference show in both.
        return arrayList;
    }


    /**
     * Returns the field itself rather than a copy, holding every group appended by all
     * getDataPackage calls on this instance, in the order they were added.
     */
    public ArrayList<ArrayList<Strike>> getDataPackageSize() {
        return list;
    }


}
