/*
 * Defines menu function identifiers and builds two fixed menus from them, each entry a FucBlock
 * pairing an id with an icon resource and a string resource. The static initializer runs once when
 * the class loads. It fills macroMap with the eleven home-screen entries and companyInfoMap with
 * the eleven enterprise-detail entries; the order in which they are added is the order callers get
 * back. getBaseList and getCompanyInfoList hand out those same list objects, so every caller
 * shares them. Two ids appear in both lists, because UUID_FUC_SUPERVISION equals
 * UUID_FUC_SUPERVISE_ENFORCE and UUID_FUC_SEC_NEW_REPORT equals UUID_FUC_COMPLAINT_MANAGER; within
 * either list every id is distinct.
 */
package com.mobile.kitchen.macro;

import com.mobile.kitchen.R;
import com.mobile.kitchen.vo.FucBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids "1" to "5" are short numeric strings, while the other menu ids share one long prefix and
 * differ only in their final segment, so matching on an id needs the whole string.
 * UUID_FUC_COMPLEX and the TYPE_ form-type codes are not placed in either list.
 */
public class WebServiceMacro {

    /***
     * 基本版，工商登记录信息
     */
    /** 食品 */
    public static final String UUID_FUC_FOOD = "1";

    /** 药品 */
    public static final String UUID_FUC_MEDICINE = "2";

    /** 化妆品 */
    public static final String UUID_FUC_COSMETICS = "3";

    /** 保健品 */
    public static final String UUID_FUC_HEALTHCARE = "4";

    /** 医疗器械 */
    public static final String UUID_FUC_MEDICALAPPLIANCE = "5";

    /*** 菜单列表资源数据*/
    /** 食品综合 */
    public static final String UUID_FUC_COMPLEX = "0";

    /** 监督执法 */
    public static final String UUID_FUC_SUPERVISION = "3fc52f69-660f-49a0-b005-f914892aflaa4-ydzf";

    /** 监督执法 */
    public static final String UUID_FUC_SUPERVISE_ENFORCE = "3fc52f69-660f-49a0-b005-f914892aflaa4-ydzf";

    /** 曝光台 */
    public static final String UUID_FUC_EXPOSURES = "3fc52f69-660f-49a0-b005-f914892aflaa8-bgt";

    /** 法律法规 */
    public static final String UUID_FUC_LAWS = "3fc52f69-660f-49a0-b005-f914892aflaa8-flfg";

    /** 经营户信息 */
    public static final String UUID_FUC_COMPANY_INFO = "3fc52f69-660f-49a0-b005-f914892aflaa4-qyxx";

    /** 食品追溯*/
    public static final String UUID_FUC_FOOD_RETROSPECT = "3fc52f69-660f-49a0-b005-f914892aflaa8-shipinzhuisu";

    /** 投诉管理*/
    public static final String UUID_FUC_COMPLAINT_MANAGER = "3fc52f69-660f-49a0-b005-f914892aflaa8-tousufankui";

    /***
     * 金牌版，工商登记录信息
     */
    /** 经营户信息中安全评级*/
    public static final String UUID_FUC_SECURITY_RATING = "3fc52f69-660f-49a0-b005-f914892aflaa4-qypj";

    /** 经营户信息中人员资质*/
    public static final String UUID_FUC_EMPLOYEE_QUALIFICATION = "3fc52f69-660f-49a0-b005-f914892aflaa4-ryzz";

    /** 经营户信息中企业资质*/
    public static final String UUID_FUC_COMPANY_QUALIFICATION = "3fc52f69-660f-49a0-b005-f914892aflaa4-qyzz";

    /** 经营户信息中实时厨房*/
    public static final String UUID_FUC_REAL_KITCHEN = "3fc52f69-660f-49a0-b005-f914892aflaa4-sssp";

    /** 经营户信息中食品留样*/
    public static final String UUID_FUC_SAMPLE_RESERVED = "3fc52f69-660f-49a0-b005-f914892aflaa4-sply";

    /** 经营户信息中巡查结果*/
    public static final String UUID_FUC_SPOT_RESULT = "3fc52f69-660f-49a0-b005-f914892aflaa8-xcjli";

    /** 经营户信息中企业自查*/
    public static final String UUID_FUC_COMPANY_INSPECTION = "3fc52f69-660f-49a0-b005-f914892aflaa4-qyzc";

    /** 经营户信息中新建举报*/
    public static final String UUID_FUC_SEC_NEW_REPORT = "3fc52f69-660f-49a0-b005-f914892aflaa8-tousufankui";

    /** 经营户信息中大型活动*/
    public static final String UUID_FUC_LARGE_ACTIVITY = "3fc52f69-660f-49a0-b005-f914892aflaa4-dxhd";

    /** 经营户信息中告警记录*/
    public static final String UUID_FUC_CENSUS_ALARM = "3fc52f69-660f-49a0-b005-f914892aflaa8-bjjli";

    /***表单类型*/


    /** 巡查 */
    public static final int TYPE_INSPECTION = 1;

    /** 自检 */
    public static final int TYPE_SELF_INSPECTION = 2;

    /** 量化分级 */
    public static final int TYPE_SELF_EVENTSIGN = 3;


    /**
     * Home menu entries, filled only by the static block below, so iteration order equals
     * insertion order. The list is a plain ArrayList, not wrapped as unmodifiable, so an add or
     * remove by any caller changes what every later caller receives.
     */
    private static List<FucBlock> macroMap = new ArrayList<FucBlock>();
    /**
     * Enterprise-detail entries. Unlike macroMap, its icons are drawable selectors rather than
     * mipmap images, and its last entry reuses the supervision id that also appears in macroMap.
     */
    private static List<FucBlock> companyInfoMap = new ArrayList<FucBlock>();

    static {
        {
            // Each entry sits in its own brace block so the local fb can be declared again in the
            // next block. The id, icon and name are set before the add, and this first add makes
            // food index 0 of getBaseList().
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_FOOD);
            fb.setFucBlockIcon(R.mipmap.btn_food);
            fb.setFucBlockName(R.string.btn_fuc_food);
            macroMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_MEDICINE);
            fb.setFucBlockIcon(R.mipmap.btn_medicine);
            fb.setFucBlockName(R.string.btn_fuc_medicine);
            macroMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_COSMETICS);
            fb.setFucBlockIcon(R.mipmap.btn_cosmetics);
            fb.setFucBlockName(R.string.btn_fuc_cosmetics);
            macroMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_HEALTHCARE);
            fb.setFucBlockIcon(R.mipmap.btn_healthcare);
            fb.setFucBlockName(R.string.btn_fuc_health_care);
            macroMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_MEDICALAPPLIANCE);
            fb.setFucBlockIcon(R.mipmap.btn_medicalappliance);
            fb.setFucBlockName(R.string.btn_fuc_medical_appliance);
            macroMap.add(fb);
        }
        {
            // Index 5 of the home list. UUID_FUC_SUPERVISE_ENFORCE holds the same string as
            // UUID_FUC_SUPERVISION, the last companyInfoMap entry, so both lists contain this id.
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_SUPERVISE_ENFORCE);
            fb.setFucBlockIcon(R.mipmap.btn_supervise_enforce);
            fb.setFucBlockName(R.string.btn_fuc_supervision);
            macroMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_EXPOSURES);
            fb.setFucBlockIcon(R.mipmap.btn_exposures);
            fb.setFucBlockName(R.string.btn_fuc_exposures);
            macroMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_LAWS);
            fb.setFucBlockIcon(R.mipmap.btn_laws);
            fb.setFucBlockName(R.string.btn_fuc_laws);
            macroMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_COMPANY_INFO);
            fb.setFucBlockIcon(R.mipmap.btn_company_info);
            fb.setFucBlockName(R.string.btn_fuc_company_info);
            macroMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_FOOD_RETROSPECT);
            fb.setFucBlockIcon(R.mipmap.btn_food_retrospect);
            fb.setFucBlockName(R.string.btn_fuc_food_retrospect);
            macroMap.add(fb);
        }
        {
            // Last home entry, at index 10. Its id equals UUID_FUC_SEC_NEW_REPORT, so the same id
            // also appears in companyInfoMap at index 7.
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_COMPLAINT_MANAGER);
            fb.setFucBlockIcon(R.mipmap.complaint_manaher);
            fb.setFucBlockName(R.string.btn_fuc_complaint_manager);
            macroMap.add(fb);
        }// 经营户信息
        {
            // From here on, entries go to companyInfoMap; this one becomes index 0 of
            // getCompanyInfoList().
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_SECURITY_RATING);
            fb.setFucBlockIcon(R.drawable.company_info_security_rating_selector);
            fb.setFucBlockName(R.string.btn_fuc_security_rating);
            companyInfoMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_EMPLOYEE_QUALIFICATION);
            fb.setFucBlockIcon(R.drawable.company_info_employee_qualification_selector);
            fb.setFucBlockName(R.string.btn_fuc_employee_qualification);
            companyInfoMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_COMPANY_QUALIFICATION);
            fb.setFucBlockIcon(R.drawable.company_info_company_qualification_selector);
            fb.setFucBlockName(R.string.btn_fuc_company_qualification);
            companyInfoMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_REAL_KITCHEN);
            fb.setFucBlockIcon(R.drawable.company_info_real_kitchen_selector);
            fb.setFucBlockName(R.string.btn_fuc_real_kitchen);
            companyInfoMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_SAMPLE_RESERVED);
            fb.setFucBlockIcon(R.drawable.company_info_sample_reserved_selector);
            fb.setFucBlockName(R.string.btn_fuc_sample_reserved);
            companyInfoMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_SPOT_RESULT);
            fb.setFucBlockIcon(R.drawable.company_info_spot_result_selector);
            fb.setFucBlockName(R.string.btn_fuc_spot_result);
            companyInfoMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_COMPANY_INSPECTION);
            fb.setFucBlockIcon(R.drawable.company_info_self_inspection_selector);
            fb.setFucBlockName(R.string.btn_fuc_company_inspection);
            companyInfoMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_SEC_NEW_REPORT);
            fb.setFucBlockIcon(R.drawable.company_info_sec_new_report_selector);
            fb.setFucBlockName(R.string.btn_fuc_sec_new_report);
            companyInfoMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_LARGE_ACTIVITY);
            fb.setFucBlockIcon(R.drawable.company_info_large_activity_selector);
            fb.setFucBlockName(R.string.btn_fuc_large_activity);
            companyInfoMap.add(fb);
        }
        {
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_CENSUS_ALARM);
            fb.setFucBlockIcon(R.drawable.company_info_census_alarm_selector);
            fb.setFucBlockName(R.string.btn_fuc_census_alarm);
            companyInfoMap.add(fb);
        }
        {
            // Index 10 and last of the enterprise list. Here the id is paired with the
            // mobile-enforcement name and icon, while in the home list the same id is labelled as
            // supervision.
            FucBlock fb = new FucBlock();
            fb.setFucBlockId(UUID_FUC_SUPERVISION);
            fb.setFucBlockIcon(R.drawable.company_info_mobile_enforcement_selector);
            fb.setFucBlockName(R.string.btn_fuc_mobile_enforcement);
            companyInfoMap.add(fb);
        }
    }

    /**
     * Returns the live macroMap, not a copy: the eleven home entries in insertion order. It is
     * never null, and never empty unless a caller has removed entries.
     */
    public static List<FucBlock> getBaseList() {
        return macroMap;
    }
    /**
     * Returns the live companyInfoMap in the same way, so changes made through this reference are
     * seen by every other caller.
     */
    public static List<FucBlock> getCompanyInfoList() {
        return companyInfoMap;
    }
}
