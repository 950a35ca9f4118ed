/*
 * Describes courier tracking for a repurchase shipment. The courier number sits at the top level,
 * and one level down, inside routeResponse, is the list of route entries with time, place and
 * remark as text. Reading the route needs two null checks, first routeResponse and then its list,
 * because neither has a default.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 物流详情: the courier number and its route entries, oldest first.
 */
public class RepurchaseLogisticsListBean {

    private String courierNumber;
    private RouteResponseBean routeResponse;

    public String getCourierNumber() {
        return courierNumber;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

    public RouteResponseBean getRouteResponse() {
        return routeResponse;
    }

    public void setRouteResponse(RouteResponseBean routeResponse) {
        this.routeResponse = routeResponse;
    }

    public static class RouteResponseBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Time of the route step, stored as unparsed text; the class never sorts, so entry
             * order is exactly the list order it was given.
             */
            private String acceptTime;
            private String acceptAddress;
            private String remark;

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public String getAcceptAddress() {
                return acceptAddress;
            }

            public void setAcceptAddress(String acceptAddress) {
                this.acceptAddress = acceptAddress;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
