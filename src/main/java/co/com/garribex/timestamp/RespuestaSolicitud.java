/*
 * Holds the result of GenerarEstampaTiempo and adds the estampa bytes after codigo and mensaje.
 * The setter and getter pass the same array reference straight through.
 */
package co.com.garribex.timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "respuestaSolicitud", propOrder = { "estampa" })
public class RespuestaSolicitud
    extends Respuesta
{

    protected byte[] estampa;

    public byte[] getEstampa() {
        return estampa;
    }

    public void setEstampa(byte[] value) {
        this.estampa = value;
    }

}
