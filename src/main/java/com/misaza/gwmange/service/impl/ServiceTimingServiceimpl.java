/*
 * Manages registration and the company settings row with id 1, including branding text, time
 * fields and logos. get merges the registered customer into that row for display. insert saves a
 * registration, then notifies the monitor through sendStartMsg. updateCompanylogo overwrites the
 * settings from request parameters and sets the equipment image URL from filepath. fileUploadIcon
 * saves an uploaded image under Listener.filepath plus customerlogo/ and records it as logo1 (a
 * base64 data URI) or logo2 (a relative path).
 */
package com.misaza.gwmange.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.misaza.gwmange.dao.BllRegisterMapper;
import com.misaza.gwmange.dao.ParaCommeqipMapper;
import com.misaza.gwmange.dao.SysCompanylogoMapper;
import com.misaza.gwmange.listener.Listener;
import com.misaza.gwmange.pojo.BllRegister;
import com.misaza.gwmange.pojo.ParaCommeqip;
import com.misaza.gwmange.pojo.SysCompanylogo;
import com.misaza.gwmange.service.ServiceTimingService;
import com.misaza.gwmange.util.ResultVOUtil;
import com.misaza.gwmange.util.RtuDataFileBase64;
import com.misaza.gwmange.vo.ResultVO;
import com.misaza.monitor.business.impl.MonitorPCApiImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Service
public class ServiceTimingServiceimpl implements ServiceTimingService {
    @Autowired
    BllRegisterMapper registerDao;
    @Autowired
    SysCompanylogoMapper sysCompanylogoMapper;
    @Autowired
    ParaCommeqipMapper paraCommeqipMapper;
    @Autowired
    MonitorPCApiImpl pc;
    @Override
    public ResultVO get() {
        BllRegister register = registerDao.get();
        SysCompanylogo sl=sysCompanylogoMapper.selectSysCompanylogo(1);
        if(!ObjectUtil.isNull(register)){
            sl.setCustomer(register.getCustomer());
        }
        return ResultVOUtil.success(sl);

    }
    @Override
    public ResultVO insert(BllRegister bllregister) {
        // The registration is stored before the start message is sent, so sendStartMsg reports a
        // customer and register id already saved.
        registerDao.insert(bllregister);
        pc.sendStartMsg(bllregister.getCustomer(),bllregister.getRegisterId());
        return ResultVOUtil.success();
    }
    @Override
    public ResultVO update(BllRegister bllregister) {
        registerDao.update(bllregister);
        return ResultVOUtil.success();
    }
    @Override
    public void updateCompanylogo(HttpServletRequest request) {

        String companyName = request.getParameter("companyName");
        String javagatewayName = request.getParameter("javagatewayName");
        String javagatewayUrl = request.getParameter("javagatewayUrl");
        String copyright = request.getParameter("copyright");
        String filepath = request.getParameter("filepath");
        String platformName = request.getParameter("platformName");
        String companyAlias = request.getParameter("companyAlias");
        String projectAlias = request.getParameter("projectAlias");
        String dataGateTime = request.getParameter("dataGate");
        String dataRealTime = request.getParameter("dataReal");
        String dataHtyTime = request.getParameter("dataHty");
        String sec = request.getParameter("sec");

        // A blank numeric parameter becomes null. A non-numeric one throws NumberFormatException
        // before anything is written.
        Integer dataGate=null;
        if (StrUtil.isNotBlank(dataGateTime)) {
            dataGate=Integer.parseInt(dataGateTime);
        }

        Integer dataReal=null;
        if (StrUtil.isNotBlank(dataRealTime)) {
            dataReal=Integer.parseInt(dataRealTime);
        }

        Integer dataHty=null;
        if (StrUtil.isNotBlank(dataHtyTime)) {
            dataHty=Integer.parseInt(dataHtyTime);
        }

        Integer se=null;
        if (StrUtil.isNotBlank(sec)) {
            se=Integer.parseInt(sec);
        }

        // Row 1 is assumed to exist; a null result would throw at the first setter.
        SysCompanylogo cl=sysCompanylogoMapper.selectSysCompanylogo(1);
        cl.setCompanyName(companyName);
        cl.setPlatformName(platformName);
        cl.setJavagatewayName(javagatewayName);
        cl.setJavagatewayUrl(javagatewayUrl);
        cl.setCopyright(copyright);
        cl.setFilepath(filepath);
        cl.setCompanyAlias(companyAlias);
        cl.setProjectAlias(projectAlias);
        cl.setDataGate(dataGate);
        cl.setDataReal(dataReal);
        cl.setDataHty(dataHty);
        cl.setSec(se);
        sysCompanylogoMapper.update(cl);
        ParaCommeqip record = new ParaCommeqip();
        // A filepath of "/data/gw" gives the URL "/data/gw/Images".
        String url = filepath+"/Images";
        record.setUrl(url);
        paraCommeqipMapper.updateUrl(record);
    }

    @Override
    public JSONObject fileUploadIcon(HttpServletRequest request) {
        // 判断上传的是logo1还是logo2
        String icon = request.getParameter("icon");
        //获取前台传递的file对象，上传文件
        MultipartHttpServletRequest multipartRequest = null;
        MultipartFile uploadFile = null;
        InputStream inputStream = null;
        // 总文件名
        String imageName = "";
        // guid文件名
        String fileName = "";
        // 后缀名
        String fileExt = "";
        // 图片路径
        String url = "";
        //保存的路径
        String path="";
        // 相对路径
        String logoPath="";
        // 返回json
        JSONObject json = new JSONObject();
        try {
            // A non-multipart request fails this cast and ends in the catch with "上传失败!".
            multipartRequest = (MultipartHttpServletRequest) request;
            // 接收图片
            uploadFile = multipartRequest.getFile("file");
            // 文件为空
            if (uploadFile.isEmpty()){
                json.put("code",1);
                json.put("msg","文件名为空!");
                return json;
            }
            // 转换成字节流
            inputStream = uploadFile.getInputStream();
            // guid文件名
            fileName = UUID.randomUUID().toString().replaceAll("-","");
            // 后缀名
            fileExt = FilenameUtils.getExtension(uploadFile.getOriginalFilename());
            // The check ignores case. A name without an extension yields an empty extension, which
            // is rejected.
            if (fileExt == null || !Arrays.asList("jpg","jpeg","png","gif","bmp","ico").contains(fileExt.toLowerCase())) {
                json.put("code",1);
                json.put("msg","文件格式不正确!");
                return json;
            }
            //保存的路径
            path=Listener.filepath+"customerlogo/";
            File f = new File(path);
            // 判断路径是否存在
            if (!f.exists()) {
                f.mkdirs();
            }
            // 总文件名
            imageName = fileName + "." + fileExt;
            // 相对路径
            logoPath="customerlogo/"+imageName;
            // 文件路径
            String gatewayPath=path+imageName;
            // 保存文件
            uploadFile.transferTo(new File(path+imageName));
            // 图片转成base64
            String base64="data:image/jpg;base64,"+RtuDataFileBase64.encryptToBase64(path+imageName);

            // 更新图片信息
            SysCompanylogo sl=sysCompanylogoMapper.selectSysCompanylogo(1);
            // Any icon value other than "1" or "2" still saves row 1 unchanged.
            if("1".equals(icon)){
                sl.setLogo1(base64);
            }else if ("2".equals(icon)){
                sl.setLogo2(logoPath);
            }
            //保存
            int ret = sysCompanylogoMapper.update(sl);
            // Both branches report success, so the affected row count does not change the
            // response.
            if (ret > 0)
            {
                json.put("code",1);
                json.put("msg","成功");
            }
            else
            {
                json.put("code",1);
                json.put("msg","成功");

            }
        } catch (Exception e) {
            e.printStackTrace();
            json.put("code",1);
            json.put("msg","上传失败!");
        } finally {
            // Closes the stream opened by getInputStream; transferTo saves the file without using
            // it.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 	json;
    }
}
