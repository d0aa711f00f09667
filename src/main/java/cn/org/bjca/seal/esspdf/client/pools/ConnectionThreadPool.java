/*
 * Background retry thread for one server address: every 1,800,000 ms (30 minutes) it tries a TCP
 * connect with a 10,000 ms timeout, and on the first success it puts the ip and port back into the
 * shared address map from InetAddressSingle and ends; failures are printed and the loop waits
 * again.
 */
package cn.org.bjca.seal.esspdf.client.pools;

import cn.org.bjca.seal.esspdf.client.commons.InetAddressSingle;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;

public class ConnectionThreadPool extends Thread {
	
	private String ip = null;
	private int port;

	public ConnectionThreadPool(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public void run() {
		while (true) {
			try {
				// An interrupt only ends this wait early; the connect attempt below still runs.
				Thread.sleep(1800000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			boolean flag = connect(this.ip, this.port);
			if (flag)
				break;
		}
	}

	private boolean connect(String ip, int port) {
		boolean flag = false;
		Socket socket = null;
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(ip, port), 10000);
			flag = true;
			Map<String, Integer> addressMap = InetAddressSingle.getInstance("").getAddressMap();
			addressMap.put(ip, port);
		} catch (Exception e) {
			System.out.println("******Server connection error,ip is " + ip + ", port is " + port);
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return flag;
	}

}
