/* Stand-in for the Baidu Map SDK's TransitRoutePlanOption. */
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    PlanNode from, to;
    String city;

    public TransitRoutePlanOption from(PlanNode node) { from = node; return this; }
    public TransitRoutePlanOption to(PlanNode node) { to = node; return this; }
    public TransitRoutePlanOption city(String city) { this.city = city; return this; }
}
