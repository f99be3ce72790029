/*
 * Saves an empty pmm_ecadmit record, builds initialization arguments from JSON and runs the EC
 * admit data update action on that record as sub-task 1, then prints the record's entry rows and
 * that sub-task's status. It then syncs goods 1 to material 2 and prints the material mapping
 * found for goods 1.
 */
package kd.scm.pmm.example;

import java.util.Collections;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.scm.pmm.common.ecinit.entity.EcInitializeArgs;
import kd.scm.pmm.service.IPmmMatMappingService;
import kd.scm.pmm.service.PmmMatMappingServiceImpl;
import kd.scm.pmm.service.ecinit.EcInitResultManager;
import kd.scm.pmm.service.ecinit.EcInitializeContext;
import kd.scm.pmm.service.ecinit.action.EcAdmitDataUpdateAction;

public class PmmServiceExample {

    public static void main(String[] args) {
        DynamicObject ecAdmit = new DynamicObject("pmm_ecadmit");
        // Saving first gives the record its id, which the context below passes to the action.
        SaveServiceHelper.save(new DynamicObject[] {ecAdmit});
        String json = "{platform:'jd',clientId:'client',secretId:'secret',userAccount:'buyer',userPwd:'pwd'}";
        // EcInitializeArgs has getters only, so fastjson needs SupportNonPublicField to fill its
        // private fields; the single quotes and unquoted keys are accepted by fastjson's default
        // parser.
        EcInitializeArgs inputArgs = JSON.parseObject(json, EcInitializeArgs.class, Feature.SupportNonPublicField);
        EcInitResultManager resultManager = new EcInitResultManager();
        // ignoreException is false, so a failed operation inside the action throws instead of
        // being logged.
        new EcAdmitDataUpdateAction().execute(new EcInitializeContext(inputArgs, ecAdmit.getLong("id"), false), resultManager, 1L);
        System.out.println(ecAdmit.getDynamicObjectCollection("entryentity"));
        // The sub-task id read here must match the 1L passed to execute.
        System.out.println("status " + resultManager.getEcInitResult().getDetailStatus(1L));

        IPmmMatMappingService service = new PmmMatMappingServiceImpl();
        service.syncProdMaterialMapping(Collections.singletonMap(1L, 2L));
        System.out.println(service.queryProdMaterialMapping(Collections.singletonList(Collections.singletonMap("goodsId", 1L))));
    }
}
