/*
 * Holds process-wide mapper instances and in-memory caches in public static fields that the socket
 * code shares. The static initializer runs once, on the class's first use. It fills every mapper
 * field by looking up a bean by name through ApplicationContextUtil and casting it, so the class
 * must not be touched before that lookup can succeed. The collections start empty and are filled
 * and read by other code through these static fields.
 */
package com.misaza.gwmange.socket;

import com.misaza.gwmange.dao.BaseValueMapper;
import com.misaza.gwmange.dao.BllElementMapper;
import com.misaza.gwmange.dao.BllGateMapper;
import com.misaza.gwmange.dao.BllImgMapper;
import com.misaza.gwmange.dao.BllOrgrecordMapper;
import com.misaza.gwmange.dao.BllSensorparameterMapper;
import com.misaza.gwmange.dao.BllSensorparameterNewMapper;
import com.misaza.gwmange.dao.BllSensorparameterResultMapper;
import com.misaza.gwmange.dao.BllValveMapper;
import com.misaza.gwmange.dao.BllWaterPumpMapper;
import com.misaza.gwmange.dao.DeviceAlarmDetailsMapper;
import com.misaza.gwmange.dao.DeviceAlarmMapper;
import com.misaza.gwmange.dao.DeviceAlarmRelationMapper;
import com.misaza.gwmange.dao.DeviceAlarmTypeMapper;
import com.misaza.gwmange.dao.DiceSpecialtreatmentMapper;
import com.misaza.gwmange.dao.DictElementMapper;
import com.misaza.gwmange.dao.DictSensorparameterMapper;
import com.misaza.gwmange.dao.GateSettingMapper;
import com.misaza.gwmange.dao.ParaCommeqipMapper;
import com.misaza.gwmange.dao.ParaDataallocationMapper;
import com.misaza.gwmange.dao.ParaDatabaseMapper;
import com.misaza.gwmange.dao.ParaErrorMapper;
import com.misaza.gwmange.dao.ParaFactorsFlowMapper;
import com.misaza.gwmange.dao.ParaFactorsMapper;
import com.misaza.gwmange.dao.ParaSumMapper;
import com.misaza.gwmange.dao.RadarCalcuMapper;
import com.misaza.gwmange.dao.RtuInfoMapper;
import com.misaza.gwmange.dao.StAlarmQueryMapper;
import com.misaza.gwmange.dao.SysCompanylogoMapper;
import com.misaza.gwmange.dao.TvValveInfoMapper;
import com.misaza.gwmange.pojo.BaseValue;
import com.misaza.gwmange.pojo.BllElement;
import com.misaza.gwmange.pojo.DiceSpecialtreatment;
import com.misaza.gwmange.pojo.TransmittingClass;
import com.misaza.gwmange.revdata.VO.VerticalVelocityVO;
import com.misaza.gwmange.util.ApplicationContextUtil;
import com.misaza.gwmange.util.ImageClass;
import com.misaza.gwmange.util.SzyImageClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocketDAOUtil {
    /**
     * Each mapper below is set in the static block from the bean whose name equals the field name,
     * so renaming a field also means changing its lookup string.
     */
    public static DictElementMapper dedao;
    public static DictSensorparameterMapper dspdao;
    public static BllOrgrecordMapper bodao;
    public static BllWaterPumpMapper bllWaterPumpMapper;
    public static BllElementMapper bedao;
    public static BllSensorparameterMapper bspdao;
    public static DiceSpecialtreatmentMapper dictSpecialtreatmentDAO;
    public static TvValveInfoMapper TvValveDAO;
    public static BllValveMapper valveDao;
    public static BllGateMapper gateDao;
    public static ParaFactorsMapper paraFactorsDao;
    public static ParaFactorsFlowMapper paraFactorsFlowDao;
    public static GateSettingMapper gateSettingDao;
    public static ParaCommeqipMapper pceqdao;
    public static RtuInfoMapper rtuInfoDao;
    public static ParaDatabaseMapper pdbdao;
    public static ParaDataallocationMapper pdadao;
    public static ParaErrorMapper pedao;
    public static StAlarmQueryMapper alarmQueryMapper;
    public static ParaSumMapper psdao;
    public static BllImgMapper imgdao;
    public static BaseValueMapper baseValueMapper;
    public static RadarCalcuMapper radarCalcuDAO;
    public static BllSensorparameterNewMapper bllSensorparameterNewMapper;
    public static BllSensorparameterResultMapper bllSensorparameterResultMapper;
    public static DeviceAlarmDetailsMapper dAlarmDetailsMapper;
    public static DeviceAlarmMapper dAlarmMapper;
    public static DeviceAlarmTypeMapper dAlarmTypeMapper;
    public static DeviceAlarmRelationMapper dAlarmRelationMapper;
    public static SysCompanylogoMapper sysCompanylogoMapper;

    /**
     * Not set by the static block, so it stays null until other code assigns it.
     */
    public static DiceSpecialtreatment specialtreatment;

    /**
     * This and transmittingRevList are plain ArrayLists created once at class load and shared by
     * reference. No locking is done here, so threads that write to them must coordinate among
     * themselves.
     */
    public static List<TransmittingClass> transmittingList = new ArrayList<>();

    public static List<TransmittingClass> transmittingRevList = new ArrayList<>();

    public static List<BllElement> listBllElement = new ArrayList<>();
    public static List<ImageClass> icList = new ArrayList<>();
    /**
     * Plain HashMap keyed by String; a put with an existing key replaces the earlier
     * SzyImageClass.
     */
    public static Map<String, SzyImageClass> szyicMap = new HashMap<>();
    /**
     * Declared without an initializer and created only inside the static block, so it is non-null
     * once class initialization has finished.
     */
    public static Map<String, String> lastmsgMap;
    /**
     * instant_water_level and instant_speed map a String key to a String value; a second put for
     * the same key overwrites the first, so each keeps one value per key.
     */
    public static Map<String, String> instant_water_level = new HashMap<>();
    public static Map<String, String> instant_speed = new HashMap<>();
    /**
     * Values are stored by reference, so changes made through a BaseValue fetched from this map
     * are seen by every later reader of the same key.
     */
    public static Map<String, BaseValue> sumFlow = new HashMap<>();
    public static Map<String, VerticalVelocityVO> dual_track_radar_flow_calculation = new HashMap<>();

    static {
        // Each lookup result is cast to its mapper type. If a bean has another type, the cast
        // throws ClassCastException, class initialization fails with ExceptionInInitializerError,
        // and later uses of SocketDAOUtil in the same class loader fail with NoClassDefFoundError.
        bllSensorparameterNewMapper = (BllSensorparameterNewMapper) ApplicationContextUtil.getBean("bllSensorparameterNewMapper");
        bllSensorparameterResultMapper = (BllSensorparameterResultMapper) ApplicationContextUtil.getBean("bllSensorparameterResultMapper");
        sysCompanylogoMapper = (SysCompanylogoMapper) ApplicationContextUtil.getBean("sysCompanylogoMapper");
        gateSettingDao = (GateSettingMapper) ApplicationContextUtil.getBean("gateSettingDao");
        paraFactorsDao = (ParaFactorsMapper) ApplicationContextUtil.getBean("paraFactorsDao");
        dedao = (DictElementMapper) ApplicationContextUtil.getBean("dedao");
        dspdao = (DictSensorparameterMapper) ApplicationContextUtil.getBean("dspdao");
        bodao = (BllOrgrecordMapper) ApplicationContextUtil.getBean("bodao");
        bedao = (BllElementMapper) ApplicationContextUtil.getBean("bedao");
        bspdao = (BllSensorparameterMapper) ApplicationContextUtil.getBean("bspdao");
        TvValveDAO = (TvValveInfoMapper) ApplicationContextUtil.getBean("TvValveDAO");
        paraFactorsFlowDao = (ParaFactorsFlowMapper) ApplicationContextUtil.getBean("paraFactorsFlowDao");
        gateDao = (BllGateMapper) ApplicationContextUtil.getBean("gateDao");
        rtuInfoDao = (RtuInfoMapper) ApplicationContextUtil.getBean("rtuInfoDao");
        pceqdao = (ParaCommeqipMapper) ApplicationContextUtil.getBean("pceqdao");
        alarmQueryMapper = (StAlarmQueryMapper) ApplicationContextUtil.getBean("alarmQueryMapper");
        pdbdao = (ParaDatabaseMapper) ApplicationContextUtil.getBean("pdbdao");
        pdadao = (ParaDataallocationMapper) ApplicationContextUtil.getBean("pdadao");
        pedao = (ParaErrorMapper) ApplicationContextUtil.getBean("pedao");
        psdao = (ParaSumMapper) ApplicationContextUtil.getBean("psdao");
        baseValueMapper = (BaseValueMapper) ApplicationContextUtil.getBean("baseValueMapper");
        imgdao = (BllImgMapper) ApplicationContextUtil.getBean("imgdao");
        dictSpecialtreatmentDAO = (DiceSpecialtreatmentMapper) ApplicationContextUtil.getBean("dictSpecialtreatmentDAO");
        radarCalcuDAO = (RadarCalcuMapper) ApplicationContextUtil.getBean("radarCalcuDAO");
        valveDao = (BllValveMapper) ApplicationContextUtil.getBean("valveDao");
        bllWaterPumpMapper = (BllWaterPumpMapper) ApplicationContextUtil.getBean("bllWaterPumpMapper");
        // Created in the middle of the lookups; none of the assignments in this block reads
        // another field, so their order can change freely.
        lastmsgMap = new HashMap<String, String>();
        dAlarmDetailsMapper = (DeviceAlarmDetailsMapper) ApplicationContextUtil.getBean("dAlarmDetailsMapper");
        dAlarmMapper = (DeviceAlarmMapper) ApplicationContextUtil.getBean("dAlarmMapper");
        dAlarmTypeMapper = (DeviceAlarmTypeMapper) ApplicationContextUtil.getBean("dAlarmTypeMapper");
        dAlarmRelationMapper = (DeviceAlarmRelationMapper) ApplicationContextUtil.getBean("dAlarmRelationMapper");

    }
}
