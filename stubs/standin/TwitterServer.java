/*
 * Stand-in for Twitter's OAuth and REST service (a sign-in service that can't be had here). It
 * listens over TLS on 127.0.0.1 port 443 with the self-signed certificate in stubs/standin.p12,
 * made for api.twitter.com and upload.twitter.com; stubs/hosts points both names at it. It
 * approves every authorization for one user, and checks tokens but not signatures.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class TwitterServer
{
	private static final Pattern OAUTH_PARAM = Pattern.compile( "(\\w+)=\"([^\"]*)\"" );

	private final HttpsServer server;
	private final String userName;
	private final Map<String, String> callbacks = new HashMap<String, String>();
	private final Map<String, String> verifiers = new HashMap<String, String>();
	private final Set<String> accessTokens = new HashSet<String>();
	private final LinkedList<JSONObject> statuses = new LinkedList<JSONObject>();

	/** Serves userName's account, with the key pair in keyStore (PKCS12). */
	public TwitterServer( File keyStore, String password, String userName ) throws Exception
	{
		this.userName = userName;
		KeyStore keys = KeyStore.getInstance( "PKCS12" );
		FileInputStream in = new FileInputStream( keyStore );
		keys.load( in, password.toCharArray() );
		in.close();
		KeyManagerFactory factory = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );
		factory.init( keys, password.toCharArray() );
		SSLContext tls = SSLContext.getInstance( "TLS" );
		tls.init( factory.getKeyManagers(), null, null );

		server = HttpsServer.create( new InetSocketAddress( "127.0.0.1", 443 ), 0 );
		server.setHttpsConfigurator( new HttpsConfigurator( tls ) );
		server.createContext( "/", this::handle );
		server.start();
	}

	public void stop()
	{
		server.stop( 0 );
	}

	private synchronized void handle( HttpExchange exchange ) throws IOException
	{
		try
		{
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = DataServer.parseForm( rawQuery( exchange ) );
			Map<String, String> oauth = oauthParams( exchange.getRequestHeaders().getFirst( "Authorization" ) );
			String token = oauth.get( "oauth_token" );

			if( path.equals( "/oauth/request_token" ) && oauth.containsKey( "oauth_consumer_key" ) )
			{
				String requestToken = fresh();
				callbacks.put( requestToken, oauth.get( "oauth_callback" ) );
				answer( exchange, 200, "oauth_token=" + requestToken + "&oauth_token_secret=" + fresh() + "&oauth_callback_confirmed=true" );
			}
			else if( path.equals( "/oauth/authorize" ) && callbacks.containsKey( query.get( "oauth_token" ) ) )
			{
				String requestToken = query.get( "oauth_token" );
				String verifier = fresh();
				verifiers.put( requestToken, verifier );
				// Twitter first shows a sign-in page where the user approves the app; this server
				// redirects to the callback at once, with a fresh verifier.
				exchange.getResponseHeaders().set( "Location", callbacks.get( requestToken ) + "?oauth_token=" + requestToken + "&oauth_verifier=" + verifier );
				answer( exchange, 302, "" );
			}
			else if( path.equals( "/oauth/access_token" ) )
			{
				String verifier = verifiers.get( token );
				if( verifier == null || !verifier.equals( oauth.get( "oauth_verifier" ) ) )
				{
					answer( exchange, 401, "invalid request token or verifier" );
					return;
				}
				callbacks.remove( token );
				verifiers.remove( token );
				String accessToken = fresh();
				accessTokens.add( accessToken );
				// Twitter's access-token answer also carries user_id beside screen_name; this one
				// leaves it out.
				answer( exchange, 200, "oauth_token=" + accessToken + "&oauth_token_secret=" + fresh() + "&screen_name=" + URLEncoder.encode( userName, "UTF-8" ) );
			}
			else if( !accessTokens.contains( token ) )
			{
				answer( exchange, 401, "{\"error\":\"Could not authenticate you.\"}" );
			}
			else if( path.equals( "/1/account/verify_credentials.json" ) )
			{
				// Twitter answers with a full user object that includes id and screen_name; this
				// one holds only name.
				answer( exchange, 200, new JSONObject().put( "name", userName ).toString() );
			}
			else if( path.equals( "/1/statuses/update.json" ) )
			{
				answer( exchange, 200, addStatus( query.get( "status" ) ).toString() );
			}
			else if( path.equals( "/1/statuses/home_timeline.json" ) )
			{
				answer( exchange, 200, new JSONArray( statuses ).toString() );
			}
			else if( path.equals( "/1/statuses/followers.json" ) )
			{
				// Always an empty list, where Twitter returns the account's followers.
				answer( exchange, 200, new JSONArray().toString() );
			}
			else if( path.equals( "/1/statuses/update_with_media.json" ) )
			{
				Map<String, String> parts = multipart( exchange );
				JSONObject status = addStatus( parts.get( "status" ) );
				// media_size is not part of a Twitter status; this server adds it so a caller can
				// see how many media bytes arrived.
				status.put( "media_size", parts.get( "media[]" ).length() );
				answer( exchange, 200, status.toString() );
			}
			else
			{
				answer( exchange, 404, "{\"error\":\"Not found\"}" );
			}
		}
		catch( Exception e )
		{
			answer( exchange, 400, "{\"error\":\"" + e + "\"}" );
		}
	}

	private JSONObject addStatus( String text ) throws Exception
	{
		// Ids here count up from 1 in posting order, unlike Twitter's large unique ids. Each new
		// status goes first, so the timeline lists the newest one first.
		JSONObject status = new JSONObject().put( "id", statuses.size() + 1 ).put( "text", text );
		statuses.addFirst( status );
		return status;
	}

	private static String rawQuery( HttpExchange exchange )
	{
		String query = exchange.getRequestURI().getRawQuery();
		return query == null ? "" : query;
	}

	private static Map<String, String> oauthParams( String header ) throws IOException
	{
		Map<String, String> params = new HashMap<String, String>();
		if( header != null )
		{
			Matcher matcher = OAUTH_PARAM.matcher( header );
			while( matcher.find() )
				params.put( matcher.group( 1 ), URLDecoder.decode( matcher.group( 2 ), "UTF-8" ) );
		}
		return params;
	}

	/** The parts of a multipart body by name; each value holds the part's bytes as ISO-8859-1. */
	private static Map<String, String> multipart( HttpExchange exchange ) throws IOException
	{
		String type = exchange.getRequestHeaders().getFirst( "Content-Type" );
		String boundary = "--" + type.substring( type.indexOf( "boundary=" ) + "boundary=".length() );
		String body = new String( exchange.getRequestBody().readAllBytes(), "ISO-8859-1" );
		Map<String, String> parts = new HashMap<String, String>();
		for( String part : body.split( Pattern.quote( boundary ) ) )
		{
			int headersEnd = part.indexOf( "\r\n\r\n" );
			Matcher name = Pattern.compile( "name=\"([^\"]*)\"" ).matcher( part );
			if( headersEnd < 0 || !name.find() || name.start() > headersEnd )
				continue;
			// the part's content runs to the CRLF before the next boundary
			parts.put( name.group( 1 ), part.substring( headersEnd + 4, part.length() - 2 ) );
		}
		return parts;
	}

	private static void answer( HttpExchange exchange, int status, String body ) throws IOException
	{
		byte[] bytes = body.getBytes( "UTF-8" );
		exchange.sendResponseHeaders( status, bytes.length == 0 ? -1 : bytes.length );
		OutputStream out = exchange.getResponseBody();
		out.write( bytes );
		out.close();
	}

	private static String fresh()
	{
		return UUID.randomUUID().toString().replace( "-", "" );
	}
}
