/*
 * Builds a three-level province, city and district picker from the areas_full.json asset and
 * reports the choice through a Handler. initJsonData must run before showPicker: it parses the
 * asset into jsonBean and fills three parallel lists (province names, cities per province,
 * districts per city) that share the same indices. showPicker opens an OptionsPickerView over
 * those lists. On confirm, it joins the chosen names with spaces, looks the names up again in
 * jsonBean to find their ids, and posts an AddressDataBean. If initJsonData was never called or
 * found no province with cities, showPicker shows nothing.
 */
package com.mitanix.yuyang.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.mitanix.yuyang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description:      地址选择
 */

public class AddressPicker {
    private Context mContext;
    /**
     * The full parsed tree, including provinces with no cities. It is searched by name rather than
     * by picker index, because the picker lists skip those provinces and so their indices can
     * differ from this list's.
     */
    private ArrayList<ResumeInformationProvinceResponse> jsonBean;

    /**
     * Indexed [province][city]. Like the province names, filled only for provinces that have at
     * least one city.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Indexed [province][city][district]. A city with a null or empty district list holds a single
     * "", so every city has at least one third-level entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Stays null until initJsonData runs, which is what makes showPicker do nothing before then.
     */
    private List<String> options1ItemsList;

    private String name;
    /**
     * These hold the ids of the last confirmed selection. Each confirm resets them to null, and an
     * id stays null when no name matches.
     */
    private String province_id, city_id, district_id;

    public AddressPicker(Context context) {
        this.mContext = context;
    }

    //解析数据
    public void initJsonData() throws JSONException {//解析数据

        /**
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = FileUtils.getJson(mContext, "areas_full.json");//获取assets目录下的json文件数据

        // parseData never throws; if the JSON is malformed it returns an empty or partial list,
        // and the loops below simply add fewer provinces.
        jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1ItemsList = new ArrayList<>();
        // Example: a province with cities A and B, where B has no districts, adds its name, then
        // [A, B], then [[A's districts], [""]]. A province with an empty city list adds nothing to
        // any of the three lists. getArea() on a province must not be null here.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            if (jsonBean.get(i).getArea().size() > 0) {//添加城市数据
                options1ItemsList.add(jsonBean.get(i).getName());//省份名字
                for (int c = 0; c < jsonBean.get(i).getArea().size(); c++) {//遍历该省份的所有城市
                    String CityName = jsonBean.get(i).getArea().get(c).getName();//城市名字
                    CityList.add(CityName);//添加城市

                    ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    if (jsonBean.get(i).getArea().get(c).getArea() == null
                            || jsonBean.get(i).getArea().get(c).getArea().size() == 0) {
                        City_AreaList.add("");
                    } else {

                        List<String> areaNames = new ArrayList<String>();
                        for (int d = 0; d < jsonBean.get(i).getArea().get(c).getArea().size(); d++) {
                            //该城市对应地区所有数据
                            String AreaName = jsonBean.get(i).getArea().get(c).getArea().get(d).getName();
                            areaNames.add(AreaName);
                        }
                        City_AreaList.addAll(areaNames);
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
                /**
                 * 添加城市数据
                 */
                options2Items.add(CityList);
                /**
                 * 添加地区数据
                 */
                options3Items.add(Province_AreaList);

            }
        }
    }

    /**
     * Each array element is turned back into text and mapped with Gson. If an element is not a
     * JSON object, optJSONObject gives null and the call throws. The catch then stops the loop and
     * keeps the entries parsed before it.
     */
    public ArrayList<ResumeInformationProvinceResponse> parseData(String result) {//Gson 解析
        ArrayList<ResumeInformationProvinceResponse> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ResumeInformationProvinceResponse entity = gson.fromJson(data.optJSONObject(i).toString(), ResumeInformationProvinceResponse.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            // Errors are only printed; the caller gets whatever was collected before the failure.
            e.printStackTrace();
        }
        return detail;
    }

    public void showPicker(final Handler handler, final int what) {

        // Guards against showing an empty picker: nothing opens unless initJsonData has produced
        // at least one province.
        if (options1ItemsList != null && options2Items != null && options3Items != null) {
            if (options1ItemsList.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
                OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        name = options1ItemsList.get(options1)
                                + " " + options2Items.get(options1).get(options2)
                                + " " + options3Items.get(options1).get(options2).get(options3);
                        // Clearing first keeps ids from an earlier pick from carrying into this
                        // one when a name lookup fails.
                        province_id = city_id = district_id = null;

                        Log.e("name", "name-------" + name);

                        // The ids come from matching the chosen names against jsonBean, so if
                        // names repeat, a later match overwrites an earlier one. The ""
                        // placeholder matches no district unless some district's name is empty, so
                        // district_id stays null for cities without districts.
                        if (jsonBean.size() > 0) {
                            for (int j = 0; j < jsonBean.size(); j++) {
                                if (options1ItemsList.get(options1).equals(jsonBean.get(j).getName())) {
                                    province_id = jsonBean.get(j).getId();
                                    for (int k = 0; k < jsonBean.get(j).getArea().size(); k++) {
                                        if (options2Items.get(options1).get(options2).equals(jsonBean.get(j).getArea().get(k).getName())) {
                                            city_id = jsonBean.get(j).getArea().get(k).getId();
                                            if (jsonBean.get(j).getArea().get(k).getArea() == null) {
                                                // A null district list only skips to the next city;
                                                // the city_id already found is kept.
                                                continue;
                                            }
                                            for (int l = 0; l < jsonBean.get(j).getArea().get(k).getArea().size(); l++) {
                                                if (options3Items.get(options1).get(options2).get(options3).equals(jsonBean.get(j).getArea().get(k).getArea().get(l).getName())) {
                                                    district_id = jsonBean.get(j).getArea().get(k).getArea().get(l).getId();
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Log.e("name", "name------" + province_id + "-----" + city_id + "-----" + district_id);
                        AddressDataBean bean = new AddressDataBean();
                        bean.setName(name);
                        bean.setProvinceId(province_id);
                        bean.setCityId(city_id);
                        bean.setDistrictId(district_id);

                        // The bean travels as message.obj with the caller's what code, and it is
                        // handled on whatever thread owns the handler.
                        Message message = new Message();
                        message.obj = bean;
                        message.what = what;
                        handler.sendMessage(message);
                    }
                }).setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(18)
                        .setSubCalSize(13)
                        .setSubmitColor(mContext.getResources().getColor(R.color.yi_ff2d51))
                        .setCancelColor(mContext.getResources().getColor(R.color.yi_333333))
                        .build();

                // The three lists go in level order and must stay index-aligned with each other,
                // or the picker's indices will not line up.
                pvOptions.setPicker(options1ItemsList, options2Items, options3Items);
                pvOptions.show();
            }
        }
    }
}
