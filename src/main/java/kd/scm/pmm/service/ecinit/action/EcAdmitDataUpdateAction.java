/*
 * Writes the initialization input for an e-commerce platform into the pmm_ecadmit record and marks
 * the subtask's progress in the shared EcInitResult. doExecute loads the record by the context's
 * admit id and copies the credentials, defaults, tenant and search flag onto it. It also fills the
 * first entry row, creating one if there is none, and saves through the "save" operation. For the
 * JD platform it then asks JDAccessTokenUtil for a token. A successful reply stores the refresh
 * token and its expiry on the record. A failed reply goes to ExceptionWrapper with the context's
 * ignore-exception flag.
 */
package kd.scm.pmm.service.ecinit.action;

import com.alibaba.fastjson.JSONObject;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.scm.common.ecapi.enums.EcPlatformEnum;
import kd.scm.common.ecapi.jd.JDAccessTokenUtil;
import kd.scm.pmm.common.ecinit.entity.EcInitializeArgs;
import kd.scm.pmm.common.enums.TaskStatusEnum;
import kd.scm.pmm.service.ecinit.AbstractEcInitializeAction;
import kd.scm.pmm.service.ecinit.EcInitResult;
import kd.scm.pmm.service.ecinit.utils.ExceptionWrapper;

/*
 *  电商配置
 * Description: 电商授权数据更新动作
 */
public class EcAdmitDataUpdateAction extends AbstractEcInitializeAction {
    private static final Log log = LogFactory.getLog(EcAdmitDataUpdateAction.class);

    @Override
    public void doExecute() {
        log.info("EcAdmitDataUpdateAction.doExecute:电商授权数据更新开始");
        EcInitializeArgs args = getContext().getInputArgs();
        EcInitResult ecInitResult = getResultManager().getEcInitResult();
        //将子任务状态 置更新中
        ecInitResult.upateEcInitResultDetail(getSubTaskId(), TaskStatusEnum.TASK_DOING.getValue());
        //获取授权管理配置
        Long ecAdmitId = getContext().getEcAdmitId();
        DynamicObject dyo = BusinessDataServiceHelper.loadSingle(ecAdmitId, EntityMetadataCache.getDataEntityType("pmm_ecadmit"));
        dyo.set("client_id", args.getClientId());
        dyo.set("client_secret", args.getSecretId());
        dyo.set("invoiceorgcode", args.getInvoiceOrgCode());
        dyo.set("currency_id", args.getCurrencyId());
        dyo.set("mesureunits_id", args.getUnitId());
        dyo.set("malsupplier_id", args.getSupplierId());
        dyo.set("emalemail", args.getEmail());
        dyo.set("invoicetype_id", args.getInvoicetypeId());
        dyo.set("paytype_id", args.getPaytypeId());
        dyo.set("skunum", args.getSkuNum());
        dyo.set("tenantid", RequestContext.get().getTenantId());
        dyo.set("external_search", args.isExternalSearch());
        // Both fields are written before the save, together with the entry row filled below.
        dyo.set("openstatus", "4");
        // 处理授权管理分录
        DynamicObjectCollection eCollection = dyo.getDynamicObjectCollection("entryentity");
        DynamicObject row = null;
        // Only the first entry row is used, and extra rows are left as they are. An empty entry
        // gets one new row, so the account fields always have a target.
        if (!eCollection.isEmpty()) {
            row = eCollection.get(0);
        } else {
            row = eCollection.addNew();
        }
        row.set("companyorg_id", args.getCompanyorgId());
        row.set("mallaccount", args.getUserAccount());
        row.set("mallpwd", args.getUserPwd());
        // The save runs before the token request, so the token step below reloads a record that
        // already holds the new credentials.
        doOperationByDataEntities("pmm_ecadmit", "save", new DynamicObject[] {dyo}, getOperateOption());

        //京东平台，需要调用账号授权获取RefreshToken
        if (EcPlatformEnum.ECPLATFORM_JD.getVal().equals(args.getPlatform())) {
            this.handleJDToken(args);
        }

        //将子任务状态 更新成功
        ecInitResult.upateEcInitResult(3, TaskStatusEnum.TASK_DOING.getValue());
        ecInitResult.upateEcInitResultDetail(getSubTaskId(), TaskStatusEnum.TASK_SUCCESS.getValue());
        log.info("EcAdmitDataUpdateAction.doExecute:电商授权数据更新结束");
    }

    /**
     * 处理京东Token
     */
    private void handleJDToken(EcInitializeArgs args) {
        String tenantId = RequestContext.getOrCreate().getTenantId();
        String clientId = args.getClientId();
        String secret = args.getSecretId();
        String userName = args.getUserAccount();
        String passWord = args.getUserPwd();
        // Sends the account, password, tenant, client id and secret just set on the record, and
        // gets back a JSON string.
        String tokenJson = JDAccessTokenUtil.getJDTokenJSON(userName, passWord, tenantId, clientId, secret);
        JSONObject node = JSONObject.parseObject(tokenJson);
        // The reply's success field is compared as the text "true". The refresh_token_expires
        // value is read as a string and parsed as a long, so a non-numeric value throws
        // NumberFormatException.
        if (node.getString("success").equals("true")) {
            JSONObject rs = node.getJSONObject("result");
            String refreshToken = rs.getString("refresh_token");
            long expireDate = Long.parseLong(rs.getString("refresh_token_expires"));
            saveToken(refreshToken, expireDate, getContext().getEcAdmitId());
        } else {
            String msg = ResManager.loadKDString("EcAdmitDataUpdateAction.handleJDToken:电商授权获取RefreshToken失败，失败原因：", "EcAdmitDataUpdateAction_0", "scm-pmm-mservice", new Object[0]);
            // The failure message is the localized prefix plus the reply's resultMessage. Whether
            // this throws or is only recorded depends on isIgnoreException.
            ExceptionWrapper.wrapExceptions(getContext().isIgnoreException(), msg + node.getString("resultMessage"));
        }
    }

    /**
     * Reloads the admit record instead of reusing the one doExecute saved, then writes the token
     * and expiry into the first entry row, adding a row if the entry is empty. It saves through
     * SaveServiceHelper directly instead of the "save" operation used in doExecute.
     */
    private void saveToken(String refreshToken, long expireDate, Long ecAdmitId) {
        DynamicObject dyo = BusinessDataServiceHelper.loadSingle(ecAdmitId,
            EntityMetadataCache.getDataEntityType("pmm_ecadmit"));
        DynamicObjectCollection eCollection = dyo.getDynamicObjectCollection("entryentity");
        if (!eCollection.isEmpty()) {
            DynamicObject row = eCollection.get(0);
            row.set("token", refreshToken);
            row.set("uneffectualdate", expireDate);
        } else {
            DynamicObject row = eCollection.addNew();
            row.set("token", refreshToken);
            row.set("uneffectualdate", expireDate);
        }
        SaveServiceHelper.save(new DynamicObject[] {dyo});
    }

}
