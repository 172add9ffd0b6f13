package uz.pdp.ussd2.models;

import android.graphics.drawable.Drawable;

/**
 * One card of the operator strip. The id is the operator's index in MainActivity's lists.
 */
public class MainCompany {
    private int id;
    private int companyImage;
    private Drawable stroke;

    public MainCompany(int id, int companyImage, Drawable stroke) {
        this.id = id;
        this.companyImage = companyImage;
        this.stroke = stroke;
    }

    public int getId() {
        return id;
    }

    public int getCompanyImage() {
        return companyImage;
    }
}
