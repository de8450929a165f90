/*
 * Plain data holder for a server reply: an error code and message wrapping a DataBean with update
 * prompt text, coin and advertising settings, withdrawal strings and a server time. Every field
 * has a matching getter and setter and no logic. Values read back exactly as set, or as Java
 * defaults (0 for numbers, null for strings and nested beans) when never set. The nested static
 * classes hold upgrade dialog text and an advertising block, and can be created without any outer
 * instance.
 */
package org.cocos2dx.javascript.bean;

/**
 * Top-level envelope; its payload sits in data, next to errno and errmsg.
 */
public class UpgradeBean {

    /**
     * Stays 0 until set, so an unset reply cannot be told apart from one that sent 0.
     */
    private int errno;
    /**
     * Null until set, so callers that read nested values must check it first.
     */
    private DataBean data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Static nested class, so it can be created and filled on its own. It has no validation:
     * numbers and strings are kept as given.
     */
    public static class DataBean {

        private int status;
        private int updateVersionCode;
        /**
         * The field name starts with a capital letter. Its accessors are getAccountCancellation
         * and setAccountCancellation.
         */
        private int AccountCancellation;
        /**
         * Nested bean for upgrade dialog text, separate from the flat update fields further down.
         * It is null unless set.
         */
        private UpgrandeDataBean upgrande_data;
        private int minEcpmCoinNum;
        private int maxPassLevelCoinNum;
        private String shareUrl;
        private int ecpmNumDefault;
        private int adRan;
        private String klnRvPlacementID;
        private int showLogout;
        private int hongbaoAdInterval;
        private int stopLoadRvAd;
        private int klnRvMaxNum;
        /**
         * selectShowLevels, selectShow and selectBuyNum have no access modifier, so code in this
         * package can read or write them directly as well as through their accessors.
         */
        String selectShowLevels;
        private int defaultIntLevel;
        private int addCoinBankNumMax;
        /**
         * The only long field in DataBean; every other numeric field is an int.
         */
        private long serverTime;
        private int cwn;
        private String klnAppId;
        private int fastNum;
        private int maxRandomCoin;
        private int moneyOnAdInterval;
        /**
         * Nested advertising bean, null unless set.
         */
        private AdDataBean ad_data;
        private int klnEcpm;
        private String wdCoinData;
        private String wdVersion;
        private int moneyOnStatus;
        private int cms;
        /**
         * Package-private like selectShowLevels, so it can also be read or written directly within
         * this package.
         */
        String selectShow;
        /**
         * Held as a raw String; nothing in this class splits or checks it.
         */
        private String easyLevel;
        private int defaultAdLevel;
        private int h5ShowLevel;
        /**
         * An int, not a boolean, so it can carry any number. It is 0 when unset.
         */
        private int isStatutoryHolidays;
        private int btnSuperLevel;
        private String wdCashData;
        String selectBuyNum;
        private String inviteCodeText;
        private String inviteData;
        private String wdCoinVersion;
        private int minPassLevelCoinNum;
        private String wdCashVersion;
        private int withMoney;
        private int withdrawStatus;
        private String updateUrl;
        /**
         * updateUrl, updateMessage, updateMust, updateBtnText and updateTitle are plain fields
         * beside upgrande_data; neither set is filled from the other.
         */
        private String updateMessage;
        private int updateMust;
        private String updateBtnText;
        private String updateTitle;
        private int newPeopleReward;
        /**
         * Kept as a String, not a number, so no numeric parsing or range check happens here.
         */
        private String multipleCoe;
        private int sameShowLevel;
        private String wdData;
        /**
         * Held as a String with no parsing.
         */
        private String mysteriousGift;

        /**
         * Returns the stored int, 0 if never set.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUpdateVersionCode() {
            return updateVersionCode;
        }

        public void setUpdateVersionCode(int updateVersionCode) {
            this.updateVersionCode = updateVersionCode;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public String getUpdateMessage() {
            return updateMessage;
        }

        public void setUpdateMessage(String updateMessage) {
            this.updateMessage = updateMessage;
        }

        /**
         * An int, so callers must decide how to read its values. It is 0 when unset.
         */
        public int getUpdateMust() {
            return updateMust;
        }

        public void setUpdateMust(int updateMust) {
            this.updateMust = updateMust;
        }

        public String getUpdateBtnText() {
            return updateBtnText;
        }

        public void setUpdateBtnText(String updateBtnText) {
            this.updateBtnText = updateBtnText;
        }

        public int getAccountCancellation() {
            return AccountCancellation;
        }

        public void setAccountCancellation(int AccountCancellation) {
            this.AccountCancellation = AccountCancellation;
        }

        public String getUpdateTitle() {
            return updateTitle;
        }

        public void setUpdateTitle(String updateTitle) {
            this.updateTitle = updateTitle;
        }

        public int getNewPeopleReward() {
            return newPeopleReward;
        }

        public void setNewPeopleReward(int newPeopleReward) {
            this.newPeopleReward = newPeopleReward;
        }

        public String getMultipleCoe() {
            return multipleCoe;
        }

        public void setMultipleCoe(String multipleCoe) {
            this.multipleCoe = multipleCoe;
        }

        public int getSameShowLevel() {
            return sameShowLevel;
        }

        public void setSameShowLevel(int sameShowLevel) {
            this.sameShowLevel = sameShowLevel;
        }

        /**
         * May return null when the nested upgrade data was never set.
         */
        public UpgrandeDataBean getUpgrande_data() {
            return upgrande_data;
        }

        public void setUpgrande_data(UpgrandeDataBean upgrande_data) {
            this.upgrande_data = upgrande_data;
        }

        public int getMinEcpmCoinNum() {
            return minEcpmCoinNum;
        }

        public void setMinEcpmCoinNum(int minEcpmCoinNum) {
            this.minEcpmCoinNum = minEcpmCoinNum;
        }

        public int getMaxPassLevelCoinNum() {
            return maxPassLevelCoinNum;
        }

        public void setMaxPassLevelCoinNum(int maxPassLevelCoinNum) {
            this.maxPassLevelCoinNum = maxPassLevelCoinNum;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getEcpmNumDefault() {
            return ecpmNumDefault;
        }

        public void setEcpmNumDefault(int ecpmNumDefault) {
            this.ecpmNumDefault = ecpmNumDefault;
        }

        public String getWdData() {
            return wdData;
        }

        public void setWdData(String wdData) {
            this.wdData = wdData;
        }

        public int getAdRan() {
            return adRan;
        }

        public void setAdRan(int adRan) {
            this.adRan = adRan;
        }

        public String getMysteriousGift() {
            return mysteriousGift;
        }

        public void setMysteriousGift(String mysteriousGift) {
            this.mysteriousGift = mysteriousGift;
        }

        public String getKlnRvPlacementID() {
            return klnRvPlacementID;
        }

        public void setKlnRvPlacementID(String klnRvPlacementID) {
            this.klnRvPlacementID = klnRvPlacementID;
        }

        public int getShowLogout() {
            return showLogout;
        }

        public void setShowLogout(int showLogout) {
            this.showLogout = showLogout;
        }

        public int getHongbaoAdInterval() {
            return hongbaoAdInterval;
        }

        public void setHongbaoAdInterval(int hongbaoAdInterval) {
            this.hongbaoAdInterval = hongbaoAdInterval;
        }

        public int getStopLoadRvAd() {
            return stopLoadRvAd;
        }

        public void setStopLoadRvAd(int stopLoadRvAd) {
            this.stopLoadRvAd = stopLoadRvAd;
        }

        public int getKlnRvMaxNum() {
            return klnRvMaxNum;
        }

        public void setKlnRvMaxNum(int klnRvMaxNum) {
            this.klnRvMaxNum = klnRvMaxNum;
        }

        public String getSelectShowLevels() {
            return selectShowLevels;
        }

        public void setSelectShowLevels(String selectShowLevels) {
            this.selectShowLevels = selectShowLevels;
        }

        public int getDefaultIntLevel() {
            return defaultIntLevel;
        }

        public void setDefaultIntLevel(int defaultIntLevel) {
            this.defaultIntLevel = defaultIntLevel;
        }

        public int getAddCoinBankNumMax() {
            return addCoinBankNumMax;
        }

        public void setAddCoinBankNumMax(int addCoinBankNumMax) {
            this.addCoinBankNumMax = addCoinBankNumMax;
        }

        /**
         * Returns the long value as stored; this class does no unit change.
         */
        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public int getCwn() {
            return cwn;
        }

        public void setCwn(int cwn) {
            this.cwn = cwn;
        }

        public String getKlnAppId() {
            return klnAppId;
        }

        public void setKlnAppId(String klnAppId) {
            this.klnAppId = klnAppId;
        }

        public int getFastNum() {
            return fastNum;
        }

        public void setFastNum(int fastNum) {
            this.fastNum = fastNum;
        }

        public int getMaxRandomCoin() {
            return maxRandomCoin;
        }

        public void setMaxRandomCoin(int maxRandomCoin) {
            this.maxRandomCoin = maxRandomCoin;
        }

        public int getMoneyOnAdInterval() {
            return moneyOnAdInterval;
        }

        public void setMoneyOnAdInterval(int moneyOnAdInterval) {
            this.moneyOnAdInterval = moneyOnAdInterval;
        }

        /**
         * May return null when no advertising block was set; callers reaching into getCSJ should
         * check it.
         */
        public AdDataBean getAd_data() {
            return ad_data;
        }

        public void setAd_data(AdDataBean ad_data) {
            this.ad_data = ad_data;
        }

        public int getKlnEcpm() {
            return klnEcpm;
        }

        public void setKlnEcpm(int klnEcpm) {
            this.klnEcpm = klnEcpm;
        }

        /**
         * Returns the stored string without copying or parsing it.
         */
        public String getWdCoinData() {
            return wdCoinData;
        }

        public void setWdCoinData(String wdCoinData) {
            this.wdCoinData = wdCoinData;
        }

        public String getWdVersion() {
            return wdVersion;
        }

        public void setWdVersion(String wdVersion) {
            this.wdVersion = wdVersion;
        }

        public int getMoneyOnStatus() {
            return moneyOnStatus;
        }

        public void setMoneyOnStatus(int moneyOnStatus) {
            this.moneyOnStatus = moneyOnStatus;
        }

        public int getCms() {
            return cms;
        }

        public void setCms(int cms) {
            this.cms = cms;
        }
  
        public String getSelectShow() {
            return selectShow;
        }

        public void setSelectShow(String selectShow) {
            this.selectShow = selectShow;
        }

        public String getEasyLevel() {
            return easyLevel;
        }

        public void setEasyLevel(String easyLevel) {
            this.easyLevel = easyLevel;
        }

        public int getDefaultAdLevel() {
            return defaultAdLevel;
        }

        public void setDefaultAdLevel(int defaultAdLevel) {
            this.defaultAdLevel = defaultAdLevel;
        }

        public int getH5ShowLevel() {
            return h5ShowLevel;
        }

        public void setH5ShowLevel(int h5ShowLevel) {
            this.h5ShowLevel = h5ShowLevel;
        }


        public int getIsStatutoryHolidays() {
            return isStatutoryHolidays;
        }

        public void setIsStatutoryHolidays(int isStatutoryHolidays) {
            this.isStatutoryHolidays = isStatutoryHolidays;
        }

        public int getBtnSuperLevel() {
            return btnSuperLevel;
        }

        public void setBtnSuperLevel(int btnSuperLevel) {
            this.btnSuperLevel = btnSuperLevel;
        }

        public String getWdCashData() {
            return wdCashData;
        }

        public void setWdCashData(String wdCashData) {
            this.wdCashData = wdCashData;
        }

        public String getSelectBuyNum() {
            return selectBuyNum;
        }

        public void setSelectBuyNum(String selectBuyNum) {
            this.selectBuyNum = selectBuyNum;
        }

        public String getInviteCodeText() {
            return inviteCodeText;
        }

        public void setInviteCodeText(String inviteCodeText) {
            this.inviteCodeText = inviteCodeText;
        }

        public String getInviteData() {
            return inviteData;
        }

        public void setInviteData(String inviteData) {
            this.inviteData = inviteData;
        }


        public String getWdCoinVersion() {
            return wdCoinVersion;
        }

        public void setWdCoinVersion(String wdCoinVersion) {
            this.wdCoinVersion = wdCoinVersion;
        }
  
        public int getMinPassLevelCoinNum() {
            return minPassLevelCoinNum;
        }

        public void setMinPassLevelCoinNum(int minPassLevelCoinNum) {
            this.minPassLevelCoinNum = minPassLevelCoinNum;
        }

        public String getWdCashVersion() {
            return wdCashVersion;
        }

        public void setWdCashVersion(String wdCashVersion) {
            this.wdCashVersion = wdCashVersion;
        }

        public int getWithMoney() {
            return withMoney;
        }

        public void setWithMoney(int withMoney) {
            this.withMoney = withMoney;
        }

        public int getWithdrawStatus() {
            return withdrawStatus;
        }

        /**
         * The setter name starts with a lower-case w (setwithdrawStatus), while the getter is
         * getWithdrawStatus.
         */
        public void setwithdrawStatus(int withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }

        /**
         * Static holder for upgrade dialog text: a URL, a title, cancel and ok button labels, and
         * content. Each is a String, null until set.
         */
        public static class UpgrandeDataBean {

            private String upgrade_url;
            private String title;
            /**
             * The field is named btn_tex_cancel, and its accessors keep that exact spelling.
             */
            private String btn_tex_cancel;
            private String btn_text_ok;
            private String content;

            public String getUpgrade_url() {
                return upgrade_url;
            }

            public void setUpgrade_url(String upgrade_url) {
                this.upgrade_url = upgrade_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBtn_tex_cancel() {
                return btn_tex_cancel;
            }

            public void setBtn_tex_cancel(String btn_tex_cancel) {
                this.btn_tex_cancel = btn_tex_cancel;
            }

            public String getBtn_text_ok() {
                return btn_text_ok;
            }

            public void setBtn_text_ok(String btn_text_ok) {
                this.btn_text_ok = btn_text_ok;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Wraps exactly one CSJBean, reached through getCSJ and setCSJ.
         */
        public static class AdDataBean {

            /**
             * The field name is all upper case, and the accessors use the same spelling.
             */
            private CSJBean CSJ;

            public CSJBean getCSJ() {
                return CSJ;
            }

            public void setCSJ(CSJBean CSJ) {
                this.CSJ = CSJ;
            }

            /**
             * Three String fields (appid, v, interid) with plain accessors and no logic.
             */
            public static class CSJBean {

                private String appid;
                /**
                 * A one-letter String field, null until set.
                 */
                private String v;
                private String interid;

                public String getAppid() {
                    return appid;
                }

                public void setAppid(String appid) {
                    this.appid = appid;
                }

                public String getV() {
                    return v;
                }

                public void setV(String v) {
                    this.v = v;
                }

                public String getInterid() {
                    return interid;
                }

                public void setInterid(String interid) {
                    this.interid = interid;
                }
            }
        }
    }
}
