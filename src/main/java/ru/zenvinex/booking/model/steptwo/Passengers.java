/*
 * Groups booking passengers into adult, child and infant lists serialized under those keys, with
 * an add method for each category and a combined count across all three.
 */
package ru.zenvinex.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Passengers implements Serializable {
    @SerializedName("adult")
    private ArrayList<PassengerSTRequest> mAdults;
    @SerializedName("child")
    private ArrayList<PassengerSTRequest> mChildren;
    @SerializedName("infant")
    private ArrayList<PassengerSTRequest> mInfants;

    /**
     * Keeps the caller's list objects themselves, so later changes made through either reference
     * are shared.
     */
    public Passengers(ArrayList<PassengerSTRequest> adults,ArrayList<PassengerSTRequest> children, ArrayList<PassengerSTRequest> infants)
    {
        mAdults=adults;
        mChildren=children;
        mInfants=infants;
    }
    /**
     * Starts with three empty lists so the add methods and getCount work at once; getCount on a
     * fresh object is 0.
     */
    public Passengers(){
        mAdults=new ArrayList<>();
        mChildren=new ArrayList<>();
        mInfants=new ArrayList<>();
    }
    public int getCount()
    {
        return mAdults.size()+mChildren.size()+mInfants.size();
    }
    public void addAdult(PassengerSTRequest data)
    {
        mAdults.add(data);
    }
    public void addChild(PassengerSTRequest data)
    {
        mChildren.add(data);
    }
    public void addInfant(PassengerSTRequest data)
    {
        mInfants.add(data);
    }

    /**
     * Getters return the stored lists, so changes made through them alter this object.
     */
    public ArrayList<PassengerSTRequest> getAdults() {
        return mAdults;
    }

    public ArrayList<PassengerSTRequest> getChildren() {
        return mChildren;
    }

    public ArrayList<PassengerSTRequest> getInfants() {
        return mInfants;
    }
}
