/*
 * Holds the result of ExtraerFechaHoraEstampaTiempo. It adds a timeStamp, serialized as an XML
 * Schema dateTime after the inherited codigo and mensaje, which is null until set.
 */
package co.com.garribex.timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "respuestaExtraerEstampa", propOrder = { "timeStamp" })
public class RespuestaExtraerEstampa
    extends Respuesta
{

    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timeStamp;

    public XMLGregorianCalendar getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(XMLGregorianCalendar value) {
        this.timeStamp = value;
    }

}
