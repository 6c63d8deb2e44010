/*
 * Stand-in for the app's data server (data.service.example, which can't be had here). It listens
 * on 127.0.0.1 port 80; stubs/hosts points the host name at it.
 * GET  /androidplus/?c=game&a=list  answers the game wall package: the given folder, zipped.
 * POST /androidplus/?c=app2&a=data  takes the statistics form and keeps each field as received.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DataServer
{
	private final HttpServer server;
	private final File gameWallFolder;
	private final Map<String, String> received = new LinkedHashMap<String, String>();

	/** Serves the files of gameWallFolder as the game wall package. */
	public DataServer( File gameWallFolder ) throws IOException
	{
		this.gameWallFolder = gameWallFolder;
		server = HttpServer.create( new InetSocketAddress( "127.0.0.1", 80 ), 0 );
		server.createContext( "/androidplus/", this::handle );
		server.start();
	}

	public void stop()
	{
		server.stop( 0 );
	}

	/** The statistics fields received so far, by name. */
	public synchronized Map<String, String> received()
	{
		return new LinkedHashMap<String, String>( received );
	}

	private void handle( HttpExchange exchange ) throws IOException
	{
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> args = parseForm( query == null ? "" : query );
		byte[] body;
		int status = 200;
		if( "game".equals( args.get( "c" ) ) && "list".equals( args.get( "a" ) ) )
		{
			body = zip( gameWallFolder );
			exchange.getResponseHeaders().set( "Content-Type", "application/zip" );
		}
		else if( "app2".equals( args.get( "c" ) ) && "data".equals( args.get( "a" ) )
				&& "POST".equals( exchange.getRequestMethod() ) )
		{
			Map<String, String> form = parseForm( new String( exchange.getRequestBody().readAllBytes(), "UTF-8" ) );
			synchronized( this )
			{
				received.putAll( form );
			}
			body = ( "{\"result\":0,\"fields\":" + form.size() + "}" ).getBytes( "UTF-8" );
			exchange.getResponseHeaders().set( "Content-Type", "application/json" );
		}
		else
		{
			status = 404;
			body = "{\"result\":-1}".getBytes( "UTF-8" );
		}
		exchange.sendResponseHeaders( status, body.length );
		OutputStream out = exchange.getResponseBody();
		out.write( body );
		out.close();
	}

	static Map<String, String> parseForm( String form ) throws IOException
	{
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for( String pair : form.split( "&" ) )
		{
			if( pair.isEmpty() )
				continue;
			int eq = pair.indexOf( '=' );
			String name = eq < 0 ? pair : pair.substring( 0, eq );
			String value = eq < 0 ? "" : pair.substring( eq + 1 );
			fields.put( URLDecoder.decode( name, "UTF-8" ), URLDecoder.decode( value, "UTF-8" ) );
		}
		return fields;
	}

	private static byte[] zip( File folder ) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream( bytes );
		addToZip( zip, folder, "" );
		zip.close();
		return bytes.toByteArray();
	}

	private static void addToZip( ZipOutputStream zip, File folder, String prefix ) throws IOException
	{
		File[] files = folder.listFiles();
		if( files == null )
			return;
		for( File file : files )
		{
			if( file.isDirectory() )
			{
				addToZip( zip, file, prefix + file.getName() + "/" );
				continue;
			}
			zip.putNextEntry( new ZipEntry( prefix + file.getName() ) );
			zip.write( Files.readAllBytes( file.toPath() ) );
			zip.closeEntry();
		}
	}
}
