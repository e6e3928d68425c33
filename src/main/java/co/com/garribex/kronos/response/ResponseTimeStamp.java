package co.com.garribex.kronos.response;

import co.com.garribex.commons.response.MessageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>KRONOS</h1>
 * <p>
 * Resultado del estampado o de la verificación de una estampa de tiempo.
 * </p>
 */
public class ResponseTimeStamp
{

	/**
	 * Indica si la operación fue exitosa.
	 */
	private boolean exito;

	/**
	 * Respuesta del TSA.
	 */
	private TSR responseTSR;

	/**
	 * Mensajes con el motivo cuando la operación no es exitosa.
	 */
	private List<MessageResponse> messageResponse = new ArrayList<MessageResponse>();

	public boolean isExito()
	{
		return exito;
	}

	public void setExito(boolean exito)
	{
		this.exito = exito;
	}

	public TSR getResponseTSR()
	{
		return responseTSR;
	}

	public void setResponseTSR(TSR responseTSR)
	{
		this.responseTSR = responseTSR;
	}

	/**
	 * Returns the list itself, not a copy. It starts empty and, with no setter, is never null. A
	 * failed operation puts its reason codes here.
	 */
	public List<MessageResponse> getMessageResponse()
	{
		return messageResponse;
	}

}
