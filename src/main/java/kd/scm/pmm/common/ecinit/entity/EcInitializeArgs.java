/*
 * Holds the input of an e-commerce initialization: the platform code, API client credentials, an
 * account login, an email and several default record ids. There are no setters, so JSON binding
 * must write the private fields directly; the example and test use fastjson with
 * SupportNonPublicField. Fields absent from the JSON stay null, and externalSearch stays false.
 */
package kd.scm.pmm.common.ecinit.entity;

public class EcInitializeArgs {
    /**
     * The example sets platform to "jd" and fills clientId, secretId, userAccount and userPwd; the
     * other strings stay null there.
     */
    private String platform, clientId, secretId, invoiceOrgCode, email, userAccount, userPwd;
    private Long currencyId, unitId, supplierId, invoicetypeId, paytypeId, companyorgId;
    /**
     * Boxed, so "not given" is null and can be told apart from zero.
     */
    private Integer skuNum;
    private boolean externalSearch;

    public String getPlatform() {
        return platform;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getInvoiceOrgCode() {
        return invoiceOrgCode;
    }

    public String getEmail() {
        return email;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public Long getInvoicetypeId() {
        return invoicetypeId;
    }

    public Long getPaytypeId() {
        return paytypeId;
    }

    public Long getCompanyorgId() {
        return companyorgId;
    }

    public Integer getSkuNum() {
        return skuNum;
    }

    public boolean isExternalSearch() {
        return externalSearch;
    }
}
