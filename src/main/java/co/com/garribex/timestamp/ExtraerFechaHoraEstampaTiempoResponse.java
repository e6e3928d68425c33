package co.com.garribex.timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The single result travels under the element name return. The field is _return because return is
 * a Java keyword.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtraerFechaHoraEstampaTiempoResponse", propOrder = {
    "_return"
})
public class ExtraerFechaHoraEstampaTiempoResponse
{
    @XmlElement(name = "return")
    protected RespuestaExtraerEstampa _return;

    /**
     * Obtiene el valor de la propiedad return.
     * 
     * @return possible object is {@link RespuestaExtraerEstampa }
     */
    public RespuestaExtraerEstampa getReturn()
    {
        // Null when the response carried no return element.
        return _return;
    }

    /**
     * Define el valor de la propiedad return.
     * 
     * @param value allowed object is {@link RespuestaExtraerEstampa }
     */
    public void setReturn(RespuestaExtraerEstampa value)
    {
        this._return = value;
    }

}
