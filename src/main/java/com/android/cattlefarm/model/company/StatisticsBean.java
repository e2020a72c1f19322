package com.android.cattlefarm.model.company;

/**
 * Answer of CompanyService.getStatistics, which no screen calls; the screens read
 * /api/company/get_data as CompanyMineBean.
 */
public class StatisticsBean {
}
