package com.android.cattlefarm.model.company;

/**
 * A name and a weight (tons, or percent for averages), read as public fields.
 */
public class WeightBean {
    public String name;
    /**
     * Tons in weight lists and percent in average lists; the bean does not record which.
     */
    public String weight;
}
