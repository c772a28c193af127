/*
 * Spring service that passes coin product setting lookups straight to CoinProductSettingRepository
 * and returns its results unchanged, with no logic of its own.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.repository.CoinProductSettingRepository;
import com.jz.jooq.media.tables.pojos.CoinProductSetting;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class CoinProductSettingService
{
	
	@Autowired
	private CoinProductSettingRepository coinProductSettingRepository;
	
	/**
	 * Brand is forwarded as given; nothing is checked or filtered here.
	 */
	public List<CoinProductSetting> listCoinProducts(String brand)
	{
		return this.coinProductSettingRepository.listCoinProducts(brand);
	}
	
	public CoinProductSetting getCoinProduct(String brand, String pid)
	{
		// Both keys go to the repository in the same order, brand then pid.
		return this.coinProductSettingRepository.getCoinProduct(brand,pid);
	}
	
}
