package com.misaza.ys7.openapi.husiness;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/* 海康萤石开发平台接口*/
public interface VideoYs7Manager {

    /*  子账号创建
    création de sous-comptes
    accessToken 开发者获取到的accessToken*/
    public JSONObject ramCreateAccount(String accessToken,String accountName,String password,String AppKey);

    /*  子账号token获取
    Obtenez le jeton du sous-compte
    accountId 子账户id*/
    public JSONObject ramTokenGet(String accessToken,String accountId);

    /*  子账号授权
    ajouter une autorisation de sous-comptes
    accountId 子账户id
    videoList 设备列表*/
    public JSONObject ramPolicySet(String accessToken,String accountId,List<String> videoList);

    /*  子账号删除
    Suppression du sous-compte
    accountId 子账户id*/
    public JSONObject ramAccountDelete(String accessToken,String accountId);

    /*  设备列表
    Liste des appareils pour un compte principal
    */
    public JSONObject lappDeviceList(String accessToken);

    /*  根据接口返回加载所有设备列表
    */
    public JSONObject lappDeviceList(String accessToken,JSONObject jsonObject);

    /*  获取 accessToken
    Demander pour l'accessToken
    appKey           主账户的 appKey
    appSecret         主账户的 appSecret*/
    public JSONObject lappTokenGet(String appKey,String appSecret);

    /*  获取子账号试看地址
    */
    public JSONObject liveAddressLimited(String accessToken,String deviceSerial);

    /*  开启云台
    */
    public JSONObject lappDevicePtzStart(String accessToken,String deviceSerial,int direction);

    /*  结束云台
    */
    public JSONObject lappDevicePtzStop(String accessToken,String deviceSerial,int direction);


    /* 获取直播地址
    */
    public JSONObject liveAddressGet(String accessToken,String deviceSerial);


    /* 视频列表 Liste de vidéos d'un compte principal
    accessToken  开发者获取到的accessToken*/
    public JSONObject lappCameraList(String accessToken,int pageStart,int pageSize);
}
