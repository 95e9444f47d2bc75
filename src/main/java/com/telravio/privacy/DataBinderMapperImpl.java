/*
 * Maps Android layout resource ids and view tag strings to binding classes, so a binding object
 * can be created for an inflated view. The static table INTERNAL_LAYOUT_ID_LOOKUP turns an
 * R.layout id into a small local number, and getDataBinder switches on that number, checks the
 * root view's tag and constructs the matching binding class. getLayoutId goes the other way, from
 * a tag string back to an R.layout id, through a map built lazily in InnerLayoutIdLookup. Adding a
 * layout needs four matching edits: a constant, a lookup entry, a switch case and a tag-map entry.
 */
package com.telravio.privacy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bushscan.riding.R;
import com.telravio.privacy.databinding.ActivityAboutBindingImpl;
import com.telravio.privacy.databinding.ActivityAddCostBindingImpl;
import com.telravio.privacy.databinding.ActivityAddRideCardBindingImpl;
import com.telravio.privacy.databinding.ActivityCalculateActivityBindingImpl;
import com.telravio.privacy.databinding.ActivityCardManagerBindingImpl;
import com.telravio.privacy.databinding.ActivityCareCarBindingImpl;
import com.telravio.privacy.databinding.ActivityDriverServiceBindingImpl;
import com.telravio.privacy.databinding.ActivityFeedbackBindingImpl;
import com.telravio.privacy.databinding.ActivityFlashlightBindingImpl;
import com.telravio.privacy.databinding.ActivityIntroduceBindingImpl;
import com.telravio.privacy.databinding.ActivityLicensePlateBindingImpl;
import com.telravio.privacy.databinding.ActivityLightBindingImpl;
import com.telravio.privacy.databinding.ActivityLocationSearchBindingImpl;
import com.telravio.privacy.databinding.ActivityLocationSettingBindingImpl;
import com.telravio.privacy.databinding.ActivityLookMapBindingImpl;
import com.telravio.privacy.databinding.ActivityLookRideCardBindingImpl;
import com.telravio.privacy.databinding.ActivityMainBindingImpl;
import com.telravio.privacy.databinding.ActivityNavDestinationBindingImpl;
import com.telravio.privacy.databinding.ActivityNavigationTipsBindingImpl;
import com.telravio.privacy.databinding.ActivityNearServiceBindingImpl;
import com.telravio.privacy.databinding.ActivityNfcDetailBindingImpl;
import com.telravio.privacy.databinding.ActivityNfcEnterBindingImpl;
import com.telravio.privacy.databinding.ActivityRealtimeBuslineBindingImpl;
import com.telravio.privacy.databinding.ActivityRideCardManagerBindingImpl;
import com.telravio.privacy.databinding.ActivityRidebusCodeBindingImpl;
import com.telravio.privacy.databinding.ActivityRidebusDetailsBindingImpl;
import com.telravio.privacy.databinding.ActivityRouterDestinationBindingImpl;
import com.telravio.privacy.databinding.ActivityRouterPlanBindingImpl;
import com.telravio.privacy.databinding.ActivityRouterPlanDetailBindingImpl;
import com.telravio.privacy.databinding.ActivitySearchBindingImpl;
import com.telravio.privacy.databinding.ActivitySearchBuslineMoreBindingImpl;
import com.telravio.privacy.databinding.ActivitySearchDestinationMoreBindingImpl;
import com.telravio.privacy.databinding.ActivitySearchStationMoreBindingImpl;
import com.telravio.privacy.databinding.ActivitySelectCityBindingImpl;
import com.telravio.privacy.databinding.ActivitySpeedBindingImpl;
import com.telravio.privacy.databinding.ActivitySplashBindingImpl;
import com.telravio.privacy.databinding.ActivityStationBuslineDetailBindingImpl;
import com.telravio.privacy.databinding.ActivityStationDetailBindingImpl;
import com.telravio.privacy.databinding.ActivitySubwayCityListBindingImpl;
import com.telravio.privacy.databinding.ActivityTipsBindingImpl;
import com.telravio.privacy.databinding.ActivityTravelDetailsBindingImpl;
import com.telravio.privacy.databinding.ActivityUseRideCardBindingImpl;
import com.telravio.privacy.databinding.ActivityUserBindingImpl;
import com.telravio.privacy.databinding.ActivityWeatherBindingImpl;
import com.telravio.privacy.databinding.ActivityWebviewBindingImpl;
import com.telravio.privacy.databinding.ActivityWxLoginBindingImpl;
import com.telravio.privacy.databinding.DialogAgreementStrictModeBindingImpl;
import com.telravio.privacy.databinding.DialogAvatarBindingImpl;
import com.telravio.privacy.databinding.DialogCallPhoneTipsBindingImpl;
import com.telravio.privacy.databinding.DialogCommonListBindingImpl;
import com.telravio.privacy.databinding.DialogGuideBindingImpl;
import com.telravio.privacy.databinding.DialogLocationEditBindingImpl;
import com.telravio.privacy.databinding.DialogNfcDeleteBindingImpl;
import com.telravio.privacy.databinding.DialogNfcSaveBindingImpl;
import com.telravio.privacy.databinding.DialogPermissionTipsBindingImpl;
import com.telravio.privacy.databinding.DialogToSetOpenBindingImpl;
import com.telravio.privacy.databinding.DialogUnlockBindingImpl;
import com.telravio.privacy.databinding.DialogYinsiConfirmBindingImpl;
import com.telravio.privacy.databinding.DialogYinsiNewBindingImpl;
import com.telravio.privacy.databinding.FlowItemLayoutBindingImpl;
import com.telravio.privacy.databinding.FragmentCompassBindingImpl;
import com.telravio.privacy.databinding.FragmentCostBindingImpl;
import com.telravio.privacy.databinding.FragmentHistoryChildBindingImpl;
import com.telravio.privacy.databinding.FragmentHomeBindingImpl;
import com.telravio.privacy.databinding.FragmentHomeVpBindingImpl;
import com.telravio.privacy.databinding.FragmentMineBindingImpl;
import com.telravio.privacy.databinding.FragmentNavigationBindingImpl;
import com.telravio.privacy.databinding.FragmentRouterPlanPageBindingImpl;
import com.telravio.privacy.databinding.FragmentSearchBindingImpl;
import com.telravio.privacy.databinding.FragmentSubwayBindingImpl;
import com.telravio.privacy.databinding.FragmentToBindingImpl;
import com.telravio.privacy.databinding.FragmentToolboxBindingImpl;
import com.telravio.privacy.databinding.FragmentTravelBindingImpl;
import com.telravio.privacy.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.telravio.privacy.databinding.IncludeTitleBarBindingImpl;
import com.telravio.privacy.databinding.IncludeTitleBarWhiteBindingImpl;
import com.telravio.privacy.databinding.ItemAddressAlwaysBindingImpl;
import com.telravio.privacy.databinding.ItemAgreementBindingImpl;
import com.telravio.privacy.databinding.ItemBankCardBindingImpl;
import com.telravio.privacy.databinding.ItemBusCardBindingImpl;
import com.telravio.privacy.databinding.ItemCityBindingImpl;
import com.telravio.privacy.databinding.ItemCityHotBindingImpl;
import com.telravio.privacy.databinding.ItemCityMapBindingImpl;
import com.telravio.privacy.databinding.ItemCitySearchBindingImpl;
import com.telravio.privacy.databinding.ItemDetailStationBuslineBindingImpl;
import com.telravio.privacy.databinding.ItemHomeStationBindingImpl;
import com.telravio.privacy.databinding.ItemHomeStationBuslineBindingImpl;
import com.telravio.privacy.databinding.ItemHomeTabLayoutBindingImpl;
import com.telravio.privacy.databinding.ItemLightBindingImpl;
import com.telravio.privacy.databinding.ItemNearBindingImpl;
import com.telravio.privacy.databinding.ItemRouterDetailPageBindingImpl;
import com.telravio.privacy.databinding.ItemRouterPlanLineBindingImpl;
import com.telravio.privacy.databinding.ItemRouterPlanResultBindingImpl;
import com.telravio.privacy.databinding.ItemSearchBindingImpl;
import com.telravio.privacy.databinding.ItemSearchBusLineBindingImpl;
import com.telravio.privacy.databinding.ItemSearchDestinationBindingImpl;
import com.telravio.privacy.databinding.ItemSearchHisotryBindingImpl;
import com.telravio.privacy.databinding.ItemSearchStationBindingImpl;
import com.telravio.privacy.databinding.ItemSearchStationBuslineBindingImpl;
import com.telravio.privacy.databinding.ItemSelectCityBindingImpl;
import com.telravio.privacy.databinding.ItemStationBuslineDetailBindingImpl;
import com.telravio.privacy.databinding.ItemSubwayCityListBindingImpl;
import com.telravio.privacy.databinding.LayoutLoadingDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper for this app module's layouts. It holds no instance state: every table is
 * static and is filled once during class initialization. Any number of instances can therefore
 * share the same lookups. Layouts it does not know about are left to the mappers returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 103 with no gaps and no repeats. The value 0 is never used,
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one
   * of ours". A new constant must therefore be positive and distinct from all the others.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Each constant is used twice: as a value stored in INTERNAL_LAYOUT_ID_LOOKUP and as a case
   * label in getDataBinder. Changing one number without the other would send a layout to the wrong
   * case, or to none.
   */
  private static final int LAYOUT_ACTIVITYADDCOST = 2;

  private static final int LAYOUT_ACTIVITYADDRIDECARD = 3;

  private static final int LAYOUT_ACTIVITYCALCULATEACTIVITY = 4;

  private static final int LAYOUT_ACTIVITYCARDMANAGER = 5;

  private static final int LAYOUT_ACTIVITYCARECAR = 6;

  private static final int LAYOUT_ACTIVITYDRIVERSERVICE = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYFLASHLIGHT = 9;

  private static final int LAYOUT_ACTIVITYINTRODUCE = 10;

  private static final int LAYOUT_ACTIVITYLICENSEPLATE = 11;

  private static final int LAYOUT_ACTIVITYLIGHT = 12;

  private static final int LAYOUT_ACTIVITYLOCATIONSEARCH = 13;

  private static final int LAYOUT_ACTIVITYLOCATIONSETTING = 14;

  private static final int LAYOUT_ACTIVITYLOOKMAP = 15;

  private static final int LAYOUT_ACTIVITYLOOKRIDECARD = 16;

  /**
   * Worked example: R.layout.activity_main is stored under 17, so getDataBinder with that id
   * reaches the LAYOUT_ACTIVITYMAIN case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 17;

  private static final int LAYOUT_ACTIVITYNAVDESTINATION = 18;

  private static final int LAYOUT_ACTIVITYNAVIGATIONTIPS = 19;

  private static final int LAYOUT_ACTIVITYNEARSERVICE = 20;

  private static final int LAYOUT_ACTIVITYNFCDETAIL = 21;

  private static final int LAYOUT_ACTIVITYNFCENTER = 22;

  private static final int LAYOUT_ACTIVITYREALTIMEBUSLINE = 23;

  private static final int LAYOUT_ACTIVITYRIDECARDMANAGER = 24;

  private static final int LAYOUT_ACTIVITYRIDEBUSCODE = 25;

  private static final int LAYOUT_ACTIVITYRIDEBUSDETAILS = 26;

  private static final int LAYOUT_ACTIVITYROUTERDESTINATION = 27;

  private static final int LAYOUT_ACTIVITYROUTERPLAN = 28;

  private static final int LAYOUT_ACTIVITYROUTERPLANDETAIL = 29;

  private static final int LAYOUT_ACTIVITYSEARCH = 30;

  private static final int LAYOUT_ACTIVITYSEARCHBUSLINEMORE = 31;

  private static final int LAYOUT_ACTIVITYSEARCHDESTINATIONMORE = 32;

  private static final int LAYOUT_ACTIVITYSEARCHSTATIONMORE = 33;

  private static final int LAYOUT_ACTIVITYSELECTCITY = 34;

  private static final int LAYOUT_ACTIVITYSPEED = 35;

  private static final int LAYOUT_ACTIVITYSPLASH = 36;

  private static final int LAYOUT_ACTIVITYSTATIONBUSLINEDETAIL = 37;

  private static final int LAYOUT_ACTIVITYSTATIONDETAIL = 38;

  private static final int LAYOUT_ACTIVITYSUBWAYCITYLIST = 39;

  private static final int LAYOUT_ACTIVITYTIPS = 40;

  private static final int LAYOUT_ACTIVITYTRAVELDETAILS = 41;

  /**
   * Not to be confused with LAYOUT_ACTIVITYUSER just below. This one belongs to
   * activity_use_ride_card (value 42), the other to activity_user (value 43).
   */
  private static final int LAYOUT_ACTIVITYUSERIDECARD = 42;

  /**
   * activity_user gets its own number, 43, so its case and tag check stay apart from the
   * use-ride-card layout even though the constant names share a prefix.
   */
  private static final int LAYOUT_ACTIVITYUSER = 43;

  private static final int LAYOUT_ACTIVITYWEATHER = 44;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 45;

  private static final int LAYOUT_ACTIVITYWXLOGIN = 46;

  /**
   * The first dialog layout. Numbering simply continues from the last activity layout (46), so the
   * value ranges do not group the layouts by kind.
   */
  private static final int LAYOUT_DIALOGAGREEMENTSTRICTMODE = 47;

  private static final int LAYOUT_DIALOGAVATAR = 48;

  private static final int LAYOUT_DIALOGCALLPHONETIPS = 49;

  private static final int LAYOUT_DIALOGCOMMONLIST = 50;

  private static final int LAYOUT_DIALOGGUIDE = 51;

  private static final int LAYOUT_DIALOGLOCATIONEDIT = 52;

  private static final int LAYOUT_DIALOGNFCDELETE = 53;

  private static final int LAYOUT_DIALOGNFCSAVE = 54;

  private static final int LAYOUT_DIALOGPERMISSIONTIPS = 55;

  private static final int LAYOUT_DIALOGTOSETOPEN = 56;

  private static final int LAYOUT_DIALOGUNLOCK = 57;

  private static final int LAYOUT_DIALOGYINSICONFIRM = 58;

  private static final int LAYOUT_DIALOGYINSINEW = 59;

  /**
   * flow_item_layout sits between the dialog and fragment numbers only because of where its name
   * falls in the alphabetical order.
   */
  private static final int LAYOUT_FLOWITEMLAYOUT = 60;

  /**
   * Fragment layouts take the numbers from 61 to 73.
   */
  private static final int LAYOUT_FRAGMENTCOMPASS = 61;

  private static final int LAYOUT_FRAGMENTCOST = 62;

  private static final int LAYOUT_FRAGMENTHISTORYCHILD = 63;

  private static final int LAYOUT_FRAGMENTHOME = 64;

  private static final int LAYOUT_FRAGMENTHOMEVP = 65;

  private static final int LAYOUT_FRAGMENTMINE = 66;

  private static final int LAYOUT_FRAGMENTNAVIGATION = 67;

  private static final int LAYOUT_FRAGMENTROUTERPLANPAGE = 68;

  private static final int LAYOUT_FRAGMENTSEARCH = 69;

  private static final int LAYOUT_FRAGMENTSUBWAY = 70;

  /**
   * fragment_to and fragment_toolbox get separate numbers (71 and 72). The tag check in each case
   * compares the whole string, so the shorter name never matches the longer one's tag.
   */
  private static final int LAYOUT_FRAGMENTTO = 71;

  private static final int LAYOUT_FRAGMENTTOOLBOX = 72;

  private static final int LAYOUT_FRAGMENTTRAVEL = 73;

  /**
   * Layouts meant to be included in other layouts are numbered 74 to 76 and are handled exactly
   * like the top-level layouts.
   */
  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 74;

  private static final int LAYOUT_INCLUDETITLEBAR = 75;

  private static final int LAYOUT_INCLUDETITLEBARWHITE = 76;

  /**
   * Item layouts take the numbers from 77 to 102.
   */
  private static final int LAYOUT_ITEMADDRESSALWAYS = 77;

  private static final int LAYOUT_ITEMAGREEMENT = 78;

  private static final int LAYOUT_ITEMBANKCARD = 79;

  private static final int LAYOUT_ITEMBUSCARD = 80;

  private static final int LAYOUT_ITEMCITY = 81;

  private static final int LAYOUT_ITEMCITYHOT = 82;

  private static final int LAYOUT_ITEMCITYMAP = 83;

  private static final int LAYOUT_ITEMCITYSEARCH = 84;

  private static final int LAYOUT_ITEMDETAILSTATIONBUSLINE = 85;

  private static final int LAYOUT_ITEMHOMESTATION = 86;

  private static final int LAYOUT_ITEMHOMESTATIONBUSLINE = 87;

  private static final int LAYOUT_ITEMHOMETABLAYOUT = 88;

  private static final int LAYOUT_ITEMLIGHT = 89;

  private static final int LAYOUT_ITEMNEAR = 90;

  private static final int LAYOUT_ITEMROUTERDETAILPAGE = 91;

  private static final int LAYOUT_ITEMROUTERPLANLINE = 92;

  private static final int LAYOUT_ITEMROUTERPLANRESULT = 93;

  private static final int LAYOUT_ITEMSEARCH = 94;

  private static final int LAYOUT_ITEMSEARCHBUSLINE = 95;

  private static final int LAYOUT_ITEMSEARCHDESTINATION = 96;

  /**
   * The constant keeps the spelling "HISOTRY" to match the layout name item_search_hisotry. The
   * tag in its case and the key in InnerLayoutIdLookup use that same spelling, so renaming only
   * one of them would break the match.
   */
  private static final int LAYOUT_ITEMSEARCHHISOTRY = 97;

  private static final int LAYOUT_ITEMSEARCHSTATION = 98;

  private static final int LAYOUT_ITEMSEARCHSTATIONBUSLINE = 99;

  private static final int LAYOUT_ITEMSELECTCITY = 100;

  private static final int LAYOUT_ITEMSTATIONBUSLINEDETAIL = 101;

  private static final int LAYOUT_ITEMSUBWAYCITYLIST = 102;

  /**
   * Highest local number, 103. It equals the capacity passed to INTERNAL_LAYOUT_ID_LOOKUP and the
   * count of its entries.
   */
  private static final int LAYOUT_LAYOUTLOADINGDIALOG = 103;

  /**
   * Maps R.layout id to local number. It is a SparseIntArray, so keys and values stay primitive
   * ints. The capacity of 103 matches the 103 entries added below, but it is only a sizing hint
   * and does not cap growth. The field initializer runs before the static block that follows
   * because static initializers execute in textual order.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(103);

  static {
    // Fills the lookup once, when the class is initialized. A put with a key that is already
    // present replaces the earlier value, so each layout id should appear only once. Every entry
    // here needs a case with the same constant in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_cost, LAYOUT_ACTIVITYADDCOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_ride_card, LAYOUT_ACTIVITYADDRIDECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calculate_activity, LAYOUT_ACTIVITYCALCULATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_manager, LAYOUT_ACTIVITYCARDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_care_car, LAYOUT_ACTIVITYCARECAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driver_service, LAYOUT_ACTIVITYDRIVERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flashlight, LAYOUT_ACTIVITYFLASHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_introduce, LAYOUT_ACTIVITYINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_license_plate, LAYOUT_ACTIVITYLICENSEPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light, LAYOUT_ACTIVITYLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_search, LAYOUT_ACTIVITYLOCATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_setting, LAYOUT_ACTIVITYLOCATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_look_map, LAYOUT_ACTIVITYLOOKMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_look_ride_card, LAYOUT_ACTIVITYLOOKRIDECARD);
    // Entry behind the worked example: R.layout.activity_main maps to 17, which is the
    // LAYOUT_ACTIVITYMAIN case label.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nav_destination, LAYOUT_ACTIVITYNAVDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_navigation_tips, LAYOUT_ACTIVITYNAVIGATIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_near_service, LAYOUT_ACTIVITYNEARSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nfc_detail, LAYOUT_ACTIVITYNFCDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nfc_enter, LAYOUT_ACTIVITYNFCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_realtime_busline, LAYOUT_ACTIVITYREALTIMEBUSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ride_card_manager, LAYOUT_ACTIVITYRIDECARDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ridebus_code, LAYOUT_ACTIVITYRIDEBUSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ridebus_details, LAYOUT_ACTIVITYRIDEBUSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_router_destination, LAYOUT_ACTIVITYROUTERDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_router_plan, LAYOUT_ACTIVITYROUTERPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_router_plan_detail, LAYOUT_ACTIVITYROUTERPLANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_busline_more, LAYOUT_ACTIVITYSEARCHBUSLINEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_destination_more, LAYOUT_ACTIVITYSEARCHDESTINATIONMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_station_more, LAYOUT_ACTIVITYSEARCHSTATIONMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_city, LAYOUT_ACTIVITYSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed, LAYOUT_ACTIVITYSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_station_busline_detail, LAYOUT_ACTIVITYSTATIONBUSLINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_station_detail, LAYOUT_ACTIVITYSTATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subway_city_list, LAYOUT_ACTIVITYSUBWAYCITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tips, LAYOUT_ACTIVITYTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_travel_details, LAYOUT_ACTIVITYTRAVELDETAILS);
    // These two neighbouring entries map different resource ids to 42 and 43, keeping the
    // use-ride-card and user layouts apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_ride_card, LAYOUT_ACTIVITYUSERIDECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx_login, LAYOUT_ACTIVITYWXLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement_strict_mode, LAYOUT_DIALOGAGREEMENTSTRICTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatar, LAYOUT_DIALOGAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_call_phone_tips, LAYOUT_DIALOGCALLPHONETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_list, LAYOUT_DIALOGCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide, LAYOUT_DIALOGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_edit, LAYOUT_DIALOGLOCATIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nfc_delete, LAYOUT_DIALOGNFCDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nfc_save, LAYOUT_DIALOGNFCSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_tips, LAYOUT_DIALOGPERMISSIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_to_set_open, LAYOUT_DIALOGTOSETOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock, LAYOUT_DIALOGUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_confirm, LAYOUT_DIALOGYINSICONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_new, LAYOUT_DIALOGYINSINEW);
    // flow_item_layout is registered in the same way as the prefixed layouts. Its local number is
    // 60.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_item_layout, LAYOUT_FLOWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compass, LAYOUT_FRAGMENTCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cost, LAYOUT_FRAGMENTCOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_child, LAYOUT_FRAGMENTHISTORYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_vp, LAYOUT_FRAGMENTHOMEVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation, LAYOUT_FRAGMENTNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_router_plan_page, LAYOUT_FRAGMENTROUTERPLANPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subway, LAYOUT_FRAGMENTSUBWAY);
    // fragment_to (71) and fragment_toolbox (72) are separate keys, because the resource ids
    // differ even though one name is a prefix of the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_to, LAYOUT_FRAGMENTTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_toolbox, LAYOUT_FRAGMENTTOOLBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_travel, LAYOUT_FRAGMENTTRAVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar_white, LAYOUT_INCLUDETITLEBARWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_always, LAYOUT_ITEMADDRESSALWAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank_card, LAYOUT_ITEMBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bus_card, LAYOUT_ITEMBUSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_hot, LAYOUT_ITEMCITYHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_map, LAYOUT_ITEMCITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_search, LAYOUT_ITEMCITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_station_busline, LAYOUT_ITEMDETAILSTATIONBUSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_station, LAYOUT_ITEMHOMESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_station_busline, LAYOUT_ITEMHOMESTATIONBUSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_layout, LAYOUT_ITEMHOMETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_light, LAYOUT_ITEMLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_near, LAYOUT_ITEMNEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_router_detail_page, LAYOUT_ITEMROUTERDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_router_plan_line, LAYOUT_ITEMROUTERPLANLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_router_plan_result, LAYOUT_ITEMROUTERPLANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_bus_line, LAYOUT_ITEMSEARCHBUSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_destination, LAYOUT_ITEMSEARCHDESTINATION);
    // The key is the R.layout field spelled "hisotry". It must match the resource name exactly for
    // the class to compile.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hisotry, LAYOUT_ITEMSEARCHHISOTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_station, LAYOUT_ITEMSEARCHSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_station_busline, LAYOUT_ITEMSEARCHSTATIONBUSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_city, LAYOUT_ITEMSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_busline_detail, LAYOUT_ITEMSTATIONBUSLINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subway_city_list, LAYOUT_ITEMSUBWAYCITYLIST);
    // Last entry, number 103. After this block the table holds 103 pairs and is only read
    // afterwards.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_dialog, LAYOUT_LAYOUTLOADINGDIALOG);
  }

  /**
   * Builds the binding for one inflated root view. The steps are: translate layoutId to a local
   * number; return null if it is not ours; require a non-null tag; then check that the tag names
   * the same layout before constructing the binding. A null return lets the caller try the
   * dependency mappers. Every mismatch throws instead of returning null, because a known layout id
   * with the wrong tag means the view did not come from that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Stays null on every path; it is what the method returns when layoutId is absent from the
    // table.
    ViewDataBinding result = null;
    // An unknown layoutId yields 0 here, since SparseIntArray.get returns 0 for a missing key. For
    // example, a layout from a library module is not in this table and comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The positive check relies on the rule that every local number is 1 or higher, so 0 always
    // means "not handled here".
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is confirmed as ours, so views from other modules are
      // never required to carry a tag by this method.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked against that layout, so the
      // method fails loudly rather than building a binding for a view of unknown origin.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Dispatch on the local number instead of the resource id. Case labels must be compile-time
      // constants, and these private constants are, whereas the R.layout values are not referenced
      // in the labels.
      switch(localizedLayoutId) {
        // Every case follows the same pattern: compare the tag with one fixed string, return a new
        // binding on a match, otherwise throw. Only the first branch can return a value.
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is on the left of equals, so a tag of any type is compared without a cast.
          // A non-String tag such as an Integer gives false and leads to the throw below.
          if ("layout/activity_about_0".equals(tag)) {
            // Each call creates a new binding object for the given view; nothing is cached in this
            // mapper.
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message names the expected layout and includes the received tag through string
          // concatenation, which calls its toString. For example, a view tagged
          // "layout/activity_add_cost_0" passed with R.layout.activity_about ends here and shows
          // that tag.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDCOST: {
          if ("layout/activity_add_cost_0".equals(tag)) {
            return new ActivityAddCostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_cost is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRIDECARD: {
          if ("layout/activity_add_ride_card_0".equals(tag)) {
            return new ActivityAddRideCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_ride_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALCULATEACTIVITY: {
          if ("layout/activity_calculate_activity_0".equals(tag)) {
            return new ActivityCalculateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calculate_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDMANAGER: {
          if ("layout/activity_card_manager_0".equals(tag)) {
            return new ActivityCardManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARECAR: {
          if ("layout/activity_care_car_0".equals(tag)) {
            return new ActivityCareCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_care_car is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRIVERSERVICE: {
          if ("layout/activity_driver_service_0".equals(tag)) {
            return new ActivityDriverServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_driver_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLASHLIGHT: {
          if ("layout/activity_flashlight_0".equals(tag)) {
            return new ActivityFlashlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flashlight is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRODUCE: {
          if ("layout/activity_introduce_0".equals(tag)) {
            return new ActivityIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENSEPLATE: {
          if ("layout/activity_license_plate_0".equals(tag)) {
            return new ActivityLicensePlateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_license_plate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIGHT: {
          if ("layout/activity_light_0".equals(tag)) {
            return new ActivityLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_light is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONSEARCH: {
          if ("layout/activity_location_search_0".equals(tag)) {
            return new ActivityLocationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONSETTING: {
          if ("layout/activity_location_setting_0".equals(tag)) {
            return new ActivityLocationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKMAP: {
          if ("layout/activity_look_map_0".equals(tag)) {
            return new ActivityLookMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKRIDECARD: {
          if ("layout/activity_look_ride_card_0".equals(tag)) {
            return new ActivityLookRideCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_ride_card is invalid. Received: " + tag);
        }
        // Continuing the example: local number 17 lands here. A view tagged
        // "layout/activity_main_0" returns an ActivityMainBindingImpl; any other tag throws
        // IllegalArgumentException.
        case  LAYOUT_ACTIVITYMAIN: {
          // This tag string is the same key that InnerLayoutIdLookup maps to
          // R.layout.activity_main. The two lookups therefore agree on which tag belongs to which
          // layout.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVDESTINATION: {
          if ("layout/activity_nav_destination_0".equals(tag)) {
            return new ActivityNavDestinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nav_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVIGATIONTIPS: {
          if ("layout/activity_navigation_tips_0".equals(tag)) {
            return new ActivityNavigationTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_navigation_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEARSERVICE: {
          if ("layout/activity_near_service_0".equals(tag)) {
            return new ActivityNearServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_near_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNFCDETAIL: {
          if ("layout/activity_nfc_detail_0".equals(tag)) {
            return new ActivityNfcDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nfc_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNFCENTER: {
          if ("layout/activity_nfc_enter_0".equals(tag)) {
            return new ActivityNfcEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nfc_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALTIMEBUSLINE: {
          if ("layout/activity_realtime_busline_0".equals(tag)) {
            return new ActivityRealtimeBuslineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_realtime_busline is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDECARDMANAGER: {
          if ("layout/activity_ride_card_manager_0".equals(tag)) {
            return new ActivityRideCardManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ride_card_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDEBUSCODE: {
          if ("layout/activity_ridebus_code_0".equals(tag)) {
            return new ActivityRidebusCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ridebus_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDEBUSDETAILS: {
          if ("layout/activity_ridebus_details_0".equals(tag)) {
            return new ActivityRidebusDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ridebus_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTERDESTINATION: {
          if ("layout/activity_router_destination_0".equals(tag)) {
            return new ActivityRouterDestinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_router_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTERPLAN: {
          if ("layout/activity_router_plan_0".equals(tag)) {
            return new ActivityRouterPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_router_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTERPLANDETAIL: {
          if ("layout/activity_router_plan_detail_0".equals(tag)) {
            return new ActivityRouterPlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_router_plan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHBUSLINEMORE: {
          if ("layout/activity_search_busline_more_0".equals(tag)) {
            return new ActivitySearchBuslineMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_busline_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDESTINATIONMORE: {
          if ("layout/activity_search_destination_more_0".equals(tag)) {
            return new ActivitySearchDestinationMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_destination_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSTATIONMORE: {
          if ("layout/activity_search_station_more_0".equals(tag)) {
            return new ActivitySearchStationMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_station_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCITY: {
          if ("layout/activity_select_city_0".equals(tag)) {
            return new ActivitySelectCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEED: {
          if ("layout/activity_speed_0".equals(tag)) {
            return new ActivitySpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONBUSLINEDETAIL: {
          if ("layout/activity_station_busline_detail_0".equals(tag)) {
            return new ActivityStationBuslineDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_busline_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONDETAIL: {
          if ("layout/activity_station_detail_0".equals(tag)) {
            return new ActivityStationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBWAYCITYLIST: {
          if ("layout/activity_subway_city_list_0".equals(tag)) {
            return new ActivitySubwayCityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subway_city_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIPS: {
          if ("layout/activity_tips_0".equals(tag)) {
            return new ActivityTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAVELDETAILS: {
          if ("layout/activity_travel_details_0".equals(tag)) {
            return new ActivityTravelDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_travel_details is invalid. Received: " + tag);
        }
        // Local number 42. Only the exact tag "layout/activity_use_ride_card_0" is accepted here.
        case  LAYOUT_ACTIVITYUSERIDECARD: {
          if ("layout/activity_use_ride_card_0".equals(tag)) {
            return new ActivityUseRideCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_use_ride_card is invalid. Received: " + tag);
        }
        // Local number 43. A view tagged for activity_use_ride_card but passed with
        // R.layout.activity_user fails this equals check and throws.
        case  LAYOUT_ACTIVITYUSER: {
          if ("layout/activity_user_0".equals(tag)) {
            return new ActivityUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHER: {
          if ("layout/activity_weather_0".equals(tag)) {
            return new ActivityWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXLOGIN: {
          if ("layout/activity_wx_login_0".equals(tag)) {
            return new ActivityWxLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx_login is invalid. Received: " + tag);
        }
        // The dialog cases are handled exactly like the activity cases: the same tag check and the
        // same exception on a mismatch.
        case  LAYOUT_DIALOGAGREEMENTSTRICTMODE: {
          if ("layout/dialog_agreement_strict_mode_0".equals(tag)) {
            return new DialogAgreementStrictModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAVATAR: {
          if ("layout/dialog_avatar_0".equals(tag)) {
            return new DialogAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCALLPHONETIPS: {
          if ("layout/dialog_call_phone_tips_0".equals(tag)) {
            return new DialogCallPhoneTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_call_phone_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONLIST: {
          if ("layout/dialog_common_list_0".equals(tag)) {
            return new DialogCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUIDE: {
          if ("layout/dialog_guide_0".equals(tag)) {
            return new DialogGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONEDIT: {
          if ("layout/dialog_location_edit_0".equals(tag)) {
            return new DialogLocationEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_location_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNFCDELETE: {
          if ("layout/dialog_nfc_delete_0".equals(tag)) {
            return new DialogNfcDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nfc_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNFCSAVE: {
          if ("layout/dialog_nfc_save_0".equals(tag)) {
            return new DialogNfcSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nfc_save is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONTIPS: {
          if ("layout/dialog_permission_tips_0".equals(tag)) {
            return new DialogPermissionTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOSETOPEN: {
          if ("layout/dialog_to_set_open_0".equals(tag)) {
            return new DialogToSetOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_to_set_open is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCK: {
          if ("layout/dialog_unlock_0".equals(tag)) {
            return new DialogUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock is invalid. Received: " + tag);
        }
        // Layout names are used here as they stand, both in the tag literal and in the exception
        // text.
        case  LAYOUT_DIALOGYINSICONFIRM: {
          if ("layout/dialog_yinsi_confirm_0".equals(tag)) {
            return new DialogYinsiConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSINEW: {
          if ("layout/dialog_yinsi_new_0".equals(tag)) {
            return new DialogYinsiNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
        }
        // flow_item_layout has no prefix, but its tag still follows the "layout/..._0" form used
        // by all the other cases.
        case  LAYOUT_FLOWITEMLAYOUT: {
          if ("layout/flow_item_layout_0".equals(tag)) {
            return new FlowItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flow_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPASS: {
          if ("layout/fragment_compass_0".equals(tag)) {
            return new FragmentCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOST: {
          if ("layout/fragment_cost_0".equals(tag)) {
            return new FragmentCostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cost is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYCHILD: {
          if ("layout/fragment_history_child_0".equals(tag)) {
            return new FragmentHistoryChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEVP: {
          if ("layout/fragment_home_vp_0".equals(tag)) {
            return new FragmentHomeVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATION: {
          if ("layout/fragment_navigation_0".equals(tag)) {
            return new FragmentNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTERPLANPAGE: {
          if ("layout/fragment_router_plan_page_0".equals(tag)) {
            return new FragmentRouterPlanPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_router_plan_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBWAY: {
          if ("layout/fragment_subway_0".equals(tag)) {
            return new FragmentSubwayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subway is invalid. Received: " + tag);
        }
        // equals compares whole strings, so "layout/fragment_toolbox_0" does not match here even
        // though it begins with the same characters as this layout's name.
        case  LAYOUT_FRAGMENTTO: {
          if ("layout/fragment_to_0".equals(tag)) {
            return new FragmentToBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_to is invalid. Received: " + tag);
        }
        // This case alone accepts the toolbox tag. Passing R.layout.fragment_to with that view
        // would throw in the case above instead.
        case  LAYOUT_FRAGMENTTOOLBOX: {
          if ("layout/fragment_toolbox_0".equals(tag)) {
            return new FragmentToolboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_toolbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAVEL: {
          if ("layout/fragment_travel_0".equals(tag)) {
            return new FragmentTravelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_travel is invalid. Received: " + tag);
        }
        // Include layouts get a binding of their own through the same tag check when their root
        // view is passed here with their own layout id.
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if ("layout/include_title_bar_0".equals(tag)) {
            return new IncludeTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBARWHITE: {
          if ("layout/include_title_bar_white_0".equals(tag)) {
            return new IncludeTitleBarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar_white is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSALWAYS: {
          if ("layout/item_address_always_0".equals(tag)) {
            return new ItemAddressAlwaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_always is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGREEMENT: {
          if ("layout/item_agreement_0".equals(tag)) {
            return new ItemAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANKCARD: {
          if ("layout/item_bank_card_0".equals(tag)) {
            return new ItemBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bank_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUSCARD: {
          if ("layout/item_bus_card_0".equals(tag)) {
            return new ItemBusCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bus_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITY: {
          if ("layout/item_city_0".equals(tag)) {
            return new ItemCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYHOT: {
          if ("layout/item_city_hot_0".equals(tag)) {
            return new ItemCityHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYMAP: {
          if ("layout/item_city_map_0".equals(tag)) {
            return new ItemCityMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYSEARCH: {
          if ("layout/item_city_search_0".equals(tag)) {
            return new ItemCitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILSTATIONBUSLINE: {
          if ("layout/item_detail_station_busline_0".equals(tag)) {
            return new ItemDetailStationBuslineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_station_busline is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESTATION: {
          if ("layout/item_home_station_0".equals(tag)) {
            return new ItemHomeStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESTATIONBUSLINE: {
          if ("layout/item_home_station_busline_0".equals(tag)) {
            return new ItemHomeStationBuslineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_station_busline is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABLAYOUT: {
          if ("layout/item_home_tab_layout_0".equals(tag)) {
            return new ItemHomeTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIGHT: {
          if ("layout/item_light_0".equals(tag)) {
            return new ItemLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_light is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEAR: {
          if ("layout/item_near_0".equals(tag)) {
            return new ItemNearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_near is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTERDETAILPAGE: {
          if ("layout/item_router_detail_page_0".equals(tag)) {
            return new ItemRouterDetailPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_router_detail_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTERPLANLINE: {
          if ("layout/item_router_plan_line_0".equals(tag)) {
            return new ItemRouterPlanLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_router_plan_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTERPLANRESULT: {
          if ("layout/item_router_plan_result_0".equals(tag)) {
            return new ItemRouterPlanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_router_plan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new ItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHBUSLINE: {
          if ("layout/item_search_bus_line_0".equals(tag)) {
            return new ItemSearchBusLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_bus_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHDESTINATION: {
          if ("layout/item_search_destination_0".equals(tag)) {
            return new ItemSearchDestinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_destination is invalid. Received: " + tag);
        }
        // The tag literal keeps the "hisotry" spelling. It must stay identical to the key at the
        // matching InnerLayoutIdLookup entry, or getLayoutId and this check would disagree.
        case  LAYOUT_ITEMSEARCHHISOTRY: {
          if ("layout/item_search_hisotry_0".equals(tag)) {
            return new ItemSearchHisotryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_hisotry is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHSTATION: {
          if ("layout/item_search_station_0".equals(tag)) {
            return new ItemSearchStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHSTATIONBUSLINE: {
          if ("layout/item_search_station_busline_0".equals(tag)) {
            return new ItemSearchStationBuslineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_station_busline is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTCITY: {
          if ("layout/item_select_city_0".equals(tag)) {
            return new ItemSelectCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONBUSLINEDETAIL: {
          if ("layout/item_station_busline_detail_0".equals(tag)) {
            return new ItemStationBuslineDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_station_busline_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBWAYCITYLIST: {
          if ("layout/item_subway_city_list_0".equals(tag)) {
            return new ItemSubwayCityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subway_city_list is invalid. Received: " + tag);
        }
        // Last case, local number 103. A new layout needs a case after it with its own constant,
        // tag literal and binding class.
        case  LAYOUT_LAYOUTLOADINGDIALOG: {
          if ("layout/layout_loading_dialog_0".equals(tag)) {
            return new LayoutLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in the table. Every case inside the switch either returns
    // or throws.
    return result;
  }

  /**
   * Variant for layouts whose binding spans several root views. Only views[0] is consulted for the
   * tag, so the caller must put the tagged view first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 for a layout this module does not list.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check uses the first view only. The other array elements are not inspected.
      final Object tag = views[0].getTag();
      // A known layout with an untagged first view throws, matching the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels, so for a known layout with a tagged first view control
      // reaches the return null below.
      switch(localizedLayoutId) {
      }
    }
    // Returned for an empty or null array, for an unknown layout and after the empty switch.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to an R.layout id. It returns 0 when the tag is null or
   * not listed, and callers can treat 0 as "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs before InnerLayoutIdLookup is touched, so a null tag never triggers that
    // class's initialization.
    if (tag == null) {
      // 0 signals "no layout", the same sentinel this class uses elsewhere for "not found".
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class and builds its
    // map, so the first call pays the cost of 103 puts and later calls do a plain HashMap lookup.
    // Example: "layout/activity_main_0" gives R.layout.activity_main.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key. It is mapped to 0 instead of being unboxed,
    // which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a local binding-property id back to its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so only 0 yields a name ("_all");
    // any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules that this one defers to for layouts it does not know. A new
   * list with new mapper instances is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three entries added below. Adding another dependency only
    // grows the list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base-adapters mapper from androidx data binding comes first, followed by the mappers of
    // two other library packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.cstools.ali.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding-property ids. Keeping it in a nested class means the table is built
   * only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only id listed, with the name "_all". Every other id has no name here.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout map used by getLayoutId. As a nested static class it is initialized on first use
   * rather than when DataBinderMapperImpl is loaded, so apps that never call getLayoutId with a
   * non-null tag never build it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap keyed by the full tag string; lookups need an exact, case-sensitive match. The
     * capacity of 103 is a sizing hint for the 103 entries below, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(103);

    static {
      // Each key is the exact tag string that the corresponding getDataBinder case accepts, and
      // each value is that layout's resource id. Keep both sides in step when adding or renaming a
      // layout.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_add_cost_0", R.layout.activity_add_cost);
      sKeys.put("layout/activity_add_ride_card_0", R.layout.activity_add_ride_card);
      sKeys.put("layout/activity_calculate_activity_0", R.layout.activity_calculate_activity);
      sKeys.put("layout/activity_card_manager_0", R.layout.activity_card_manager);
      sKeys.put("layout/activity_care_car_0", R.layout.activity_care_car);
      sKeys.put("layout/activity_driver_service_0", R.layout.activity_driver_service);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_flashlight_0", R.layout.activity_flashlight);
      sKeys.put("layout/activity_introduce_0", R.layout.activity_introduce);
      sKeys.put("layout/activity_license_plate_0", R.layout.activity_license_plate);
      sKeys.put("layout/activity_light_0", R.layout.activity_light);
      sKeys.put("layout/activity_location_search_0", R.layout.activity_location_search);
      sKeys.put("layout/activity_location_setting_0", R.layout.activity_location_setting);
      sKeys.put("layout/activity_look_map_0", R.layout.activity_look_map);
      sKeys.put("layout/activity_look_ride_card_0", R.layout.activity_look_ride_card);
      // The other half of the round trip: getLayoutId("layout/activity_main_0") returns
      // R.layout.activity_main, which getDataBinder maps to 17 and then accepts with the same tag.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_nav_destination_0", R.layout.activity_nav_destination);
      sKeys.put("layout/activity_navigation_tips_0", R.layout.activity_navigation_tips);
      sKeys.put("layout/activity_near_service_0", R.layout.activity_near_service);
      sKeys.put("layout/activity_nfc_detail_0", R.layout.activity_nfc_detail);
      sKeys.put("layout/activity_nfc_enter_0", R.layout.activity_nfc_enter);
      sKeys.put("layout/activity_realtime_busline_0", R.layout.activity_realtime_busline);
      sKeys.put("layout/activity_ride_card_manager_0", R.layout.activity_ride_card_manager);
      sKeys.put("layout/activity_ridebus_code_0", R.layout.activity_ridebus_code);
      sKeys.put("layout/activity_ridebus_details_0", R.layout.activity_ridebus_details);
      sKeys.put("layout/activity_router_destination_0", R.layout.activity_router_destination);
      sKeys.put("layout/activity_router_plan_0", R.layout.activity_router_plan);
      sKeys.put("layout/activity_router_plan_detail_0", R.layout.activity_router_plan_detail);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_busline_more_0", R.layout.activity_search_busline_more);
      sKeys.put("layout/activity_search_destination_more_0", R.layout.activity_search_destination_more);
      sKeys.put("layout/activity_search_station_more_0", R.layout.activity_search_station_more);
      sKeys.put("layout/activity_select_city_0", R.layout.activity_select_city);
      sKeys.put("layout/activity_speed_0", R.layout.activity_speed);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_station_busline_detail_0", R.layout.activity_station_busline_detail);
      sKeys.put("layout/activity_station_detail_0", R.layout.activity_station_detail);
      sKeys.put("layout/activity_subway_city_list_0", R.layout.activity_subway_city_list);
      sKeys.put("layout/activity_tips_0", R.layout.activity_tips);
      sKeys.put("layout/activity_travel_details_0", R.layout.activity_travel_details);
      // The use-ride-card and user tags are different strings, so each resolves to its own
      // resource id with no overlap.
      sKeys.put("layout/activity_use_ride_card_0", R.layout.activity_use_ride_card);
      sKeys.put("layout/activity_user_0", R.layout.activity_user);
      sKeys.put("layout/activity_weather_0", R.layout.activity_weather);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_wx_login_0", R.layout.activity_wx_login);
      sKeys.put("layout/dialog_agreement_strict_mode_0", R.layout.dialog_agreement_strict_mode);
      sKeys.put("layout/dialog_avatar_0", R.layout.dialog_avatar);
      sKeys.put("layout/dialog_call_phone_tips_0", R.layout.dialog_call_phone_tips);
      sKeys.put("layout/dialog_common_list_0", R.layout.dialog_common_list);
      sKeys.put("layout/dialog_guide_0", R.layout.dialog_guide);
      sKeys.put("layout/dialog_location_edit_0", R.layout.dialog_location_edit);
      sKeys.put("layout/dialog_nfc_delete_0", R.layout.dialog_nfc_delete);
      sKeys.put("layout/dialog_nfc_save_0", R.layout.dialog_nfc_save);
      sKeys.put("layout/dialog_permission_tips_0", R.layout.dialog_permission_tips);
      sKeys.put("layout/dialog_to_set_open_0", R.layout.dialog_to_set_open);
      sKeys.put("layout/dialog_unlock_0", R.layout.dialog_unlock);
      sKeys.put("layout/dialog_yinsi_confirm_0", R.layout.dialog_yinsi_confirm);
      sKeys.put("layout/dialog_yinsi_new_0", R.layout.dialog_yinsi_new);
      // flow_item_layout is keyed by the same "layout/..._0" form as its getDataBinder case.
      sKeys.put("layout/flow_item_layout_0", R.layout.flow_item_layout);
      sKeys.put("layout/fragment_compass_0", R.layout.fragment_compass);
      sKeys.put("layout/fragment_cost_0", R.layout.fragment_cost);
      sKeys.put("layout/fragment_history_child_0", R.layout.fragment_history_child);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_vp_0", R.layout.fragment_home_vp);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_navigation_0", R.layout.fragment_navigation);
      sKeys.put("layout/fragment_router_plan_page_0", R.layout.fragment_router_plan_page);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_subway_0", R.layout.fragment_subway);
      // Exact keys keep fragment_to and fragment_toolbox apart: "layout/fragment_to_0" and
      // "layout/fragment_toolbox_0" are different strings.
      sKeys.put("layout/fragment_to_0", R.layout.fragment_to);
      sKeys.put("layout/fragment_toolbox_0", R.layout.fragment_toolbox);
      sKeys.put("layout/fragment_travel_0", R.layout.fragment_travel);
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
      sKeys.put("layout/include_title_bar_0", R.layout.include_title_bar);
      sKeys.put("layout/include_title_bar_white_0", R.layout.include_title_bar_white);
      sKeys.put("layout/item_address_always_0", R.layout.item_address_always);
      sKeys.put("layout/item_agreement_0", R.layout.item_agreement);
      sKeys.put("layout/item_bank_card_0", R.layout.item_bank_card);
      sKeys.put("layout/item_bus_card_0", R.layout.item_bus_card);
      sKeys.put("layout/item_city_0", R.layout.item_city);
      sKeys.put("layout/item_city_hot_0", R.layout.item_city_hot);
      sKeys.put("layout/item_city_map_0", R.layout.item_city_map);
      sKeys.put("layout/item_city_search_0", R.layout.item_city_search);
      sKeys.put("layout/item_detail_station_busline_0", R.layout.item_detail_station_busline);
      sKeys.put("layout/item_home_station_0", R.layout.item_home_station);
      sKeys.put("layout/item_home_station_busline_0", R.layout.item_home_station_busline);
      sKeys.put("layout/item_home_tab_layout_0", R.layout.item_home_tab_layout);
      sKeys.put("layout/item_light_0", R.layout.item_light);
      sKeys.put("layout/item_near_0", R.layout.item_near);
      sKeys.put("layout/item_router_detail_page_0", R.layout.item_router_detail_page);
      sKeys.put("layout/item_router_plan_line_0", R.layout.item_router_plan_line);
      sKeys.put("layout/item_router_plan_result_0", R.layout.item_router_plan_result);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_search_bus_line_0", R.layout.item_search_bus_line);
      sKeys.put("layout/item_search_destination_0", R.layout.item_search_destination);
      // The key keeps the "hisotry" spelling used in the tag literal of its getDataBinder case. A
      // differently spelled tag would return 0 from getLayoutId.
      sKeys.put("layout/item_search_hisotry_0", R.layout.item_search_hisotry);
      sKeys.put("layout/item_search_station_0", R.layout.item_search_station);
      sKeys.put("layout/item_search_station_busline_0", R.layout.item_search_station_busline);
      sKeys.put("layout/item_select_city_0", R.layout.item_select_city);
      sKeys.put("layout/item_station_busline_detail_0", R.layout.item_station_busline_detail);
      sKeys.put("layout/item_subway_city_list_0", R.layout.item_subway_city_list);
      // Last entry. After this block the map holds 103 tags, one for each entry in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_loading_dialog_0", R.layout.layout_loading_dialog);
    }
  }
}
