package co.com.garribex.commons.response;

/**
 * Mensaje de respuesta con su código y su texto.
 */
public class MessageResponse
{

	/**
	 * Code such as T001 or T003. The message need not be the bundle text of this same code.
	 */
	private String codigo;

	private String mensaje;

	public String getCodigo()
	{
		return codigo;
	}

	public void setCodigo(String codigo)
	{
		this.codigo = codigo;
	}

	public String getMensaje()
	{
		return mensaje;
	}

	public void setMensaje(String mensaje)
	{
		this.mensaje = mensaje;
	}

}
