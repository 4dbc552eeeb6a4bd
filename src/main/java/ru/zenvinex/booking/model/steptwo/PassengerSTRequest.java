/*
 * Passenger entry for booking requests that extends PassengerResponse with a passport number, a
 * passport expiry and an optional mileage card. The date getters parse the stored yyyy-MM-dd
 * strings into Date objects. The confirmation methods read the itinerary-segment status strings of
 * the first service request in the "meal" category. They turn those strings into the Confirmation
 * enum and count the confirmed and total segments.
 */
package ru.zenvinex.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import ru.zenvinex.booking.util.DateFormatUtils;
import ru.zenvinex.booking.model.stepone.PassengerResponse;
import ru.zenvinex.booking.model.stepone.ServiceRequestPassenger;

public class PassengerSTRequest extends PassengerResponse implements Serializable {
    @SerializedName("passport_number")
    private String mPassportNumber;
    @SerializedName("passport_expdate")
    private String mPassportExpDate;
    @SerializedName("mileage_card")
    private MileageCard mMileageCard;

    /**
     * Status of one segment; NONE also covers a missing list, an out-of-range index and an
     * unrecognized code.
     */
    public enum Confirmation {NONE,PENDING,CONFIRMED,REJECTED}


    public PassengerSTRequest(String type,String passportNum,String bday,
                              String passportExp,String firstName,
                              String lastName,String middleName,
                              String gender,String citizenship,
                              MileageCard mileageCard){
        // Birthday and type go to the superclass along with the name, gender and citizenship; the
        // two nulls fill superclass parameters that this class never sets.
        super(firstName, lastName, middleName, gender,citizenship, bday,null,null, type);

        mPassportNumber=passportNum;
        mPassportExpDate=passportExp;
        mMileageCard=mileageCard;
    }


    public String getPassportNumber() {
        return mPassportNumber;
    }

    public String getPassportExpDate() {
        return mPassportExpDate;
    }

    public Date getBirthDate() {
        Date result=null;
        // Returns null when the birthday string does not parse; the exception is only printed.
        try {
            result= DateFormatUtils.parse(getBirthday(),"yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public Date getDocumentDate()
    {
        Date result=null;
        try {
            // Parses the passport expiry the same way as the birthday, as yyyy-MM-dd, and returns
            // null on a parse error.
            result=DateFormatUtils.parse(getPassportExpDate(),"yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
    public ArrayList<String> getConfirmationsSegments()
    {
        if(getServiceRequestPassenger()!=null)
        {
            // Only the first service request with category "meal" counts and later ones are
            // ignored; null comes back when there is no such entry or no service list.
            for(ServiceRequestPassenger meal:getServiceRequestPassenger())
            {
                if(meal.getCategoryName().equals("meal"))
                {
                    return meal.getConfirmations().getItinerarySegments();
                }
            }
        }return null;
    }
    public ArrayList<Confirmation> getConfirmationsAsConfirmations()
    {
        if(getConfirmationsSegments()==null)
        {
            return null;
        }
        ArrayList<Confirmation> result=new ArrayList<>();
        // Builds one enum value per segment index, so the result has the same length and order as
        // the status strings.
        for(int i=0;i<getConfirmationsSegments().size();i++)
        {
            result.add(getSegmentConfirmation(i));
        }
        return result;
    }
    public Confirmation getSegmentConfirmation(int segment)
    {
        if(getConfirmationsSegments()==null)
        {
            return Confirmation.NONE;
        }
        // Guards both ends, so any index outside 0..size-1 yields NONE instead of throwing.
        if((getConfirmationsSegments().size()<=segment)||(segment<0))
        {
            return Confirmation.NONE;
        } else {
            // Maps "pending", "confirmed" and "rejected" to their constants, and null or any other
            // string to NONE; for ["confirmed", "pending", "late"] the results are CONFIRMED,
            // PENDING and NONE.
            String code=getConfirmationsSegments().get(segment);
            if(code==null)
            {
                return Confirmation.NONE;
            } else if(code.equals("pending"))
            {
                return Confirmation.PENDING;
            } else return code.equals("confirmed")?Confirmation.CONFIRMED:code.equals("rejected")?Confirmation.REJECTED:Confirmation.NONE;
        }
    }

    public int getNumberOfConfirmedSegments() {
        int total=0;
        if(getConfirmationsSegments()!=null)
        {
            for(int i=0;i<getConfirmationsSegments().size();i++)
            {
                // Counts only CONFIRMED: for ["confirmed", "pending", "confirmed"] the total is 2,
                // while getTotalConfirmationsCount gives 3.
                total+=getSegmentConfirmation(i)== Confirmation.CONFIRMED?1:0;
            }
        }return total;
    }
    public int getTotalConfirmationsCount(){
        return getConfirmationsSegments()==null?0:getConfirmationsSegments().size();
    }

    public static class MileageCard implements Serializable {
        @SerializedName("pan")
        private String mPan;
        @SerializedName("airline")
        private String mAirline;
        /**
         * Transient, so neither Gson nor Java serialization writes it; it is filled only through
         * setAirlineName and is lost when the card is serialized.
         */
        private transient String mAirlineName;

        public String getPan() {
            return mPan;
        }

        public String getAirline() {
            return mAirline;
        }

        public void setPan(String mPan) {
            this.mPan = mPan;
        }

        public void setAirline(String mAirline) {
            this.mAirline = mAirline;
        }

        public String getAirlineName() {
            return mAirlineName;
        }

        public void setAirlineName(String mAirlineName) {
            this.mAirlineName = mAirlineName;
        }
    }
}
