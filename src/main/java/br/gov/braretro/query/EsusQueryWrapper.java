package br.gov.braretro.query;

import br.gov.braretro.common.listing.BasePageSeletor;
import br.ufsc.bridge.pec.data.model.PageParams;
import br.ufsc.bridge.pec.data.wrapper.SpringQueryWrapper;
import br.ufsc.bridge.querydsl.domain.PageSpec;

import com.querydsl.core.Fetchable;
import com.querydsl.core.Query;
import com.obdelix.seriet10.common.types.PageDTO;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;

/**
 * Wrapper que fornece métodos de consulta extra, além do fornecido pela classe
 * Base (SpringQueryWrapper)
 */
public class EsusQueryWrapper<R, Q extends Query<?> & Fetchable<R>> extends SpringQueryWrapper<R, Q> {

	protected EsusQueryWrapper(Q query) {
		super(query);
	}

	/**
	 * Método que obtem uma estrutura {@link PageDTO} que compatível com padrões do
	 * projeto de telas.
	 * 
	 * @param <SELETOR>
	 * @param pesquisa
	 * 
	 * @return Um DTO
	 */
	public <SELETOR extends BasePageSeletor> PageDTO<R> fetchPageDTO(SELETOR pesquisa) {
		// Sorting is always unsorted here, so any ordering must come from the wrapped query
		// itself. Page index and length are passed exactly as the selector gives them.
		Page<R> page = fetchPage(new PageParams(pesquisa.getPageIndex(), pesquisa.getPageLength(), Sort.unsorted()));
		// Index, size and total are read back from the returned Spring Page, not copied from the
		// selector.
		return new PageDTO<>(page.getContent(), page.getNumber(), page.getSize(), page.getTotalElements());
	}
	

	/**
	 * Método que obtem uma estrutura {@link PageDTO} que compatível com padrões do
	 * projeto de telas.
	 * 
	 * @param <SELETOR>
	 * @param countQuery
	 * @param pesquisa
	 * 
	 * @return Um DTO
	 */
	public <SELETOR extends BasePageSeletor> PageDTO<R> fetchPageDTO(Q countQuery, SELETOR pesquisa) {
		// Same as the selector overload, but countQuery is also handed to fetchPage for the total.
		Page<R> page = fetchPage(countQuery, new PageParams(pesquisa.getPageIndex(), pesquisa.getPageLength(), Sort.unsorted()));
		return new PageDTO<>(page.getContent(), page.getNumber(), page.getSize(), page.getTotalElements());
	}
	
	/**
	 * Método que obtem uma estrutura {@link PageDTO} que compatível com padrões do
	 * projeto de telas.
	 * 
	 * @param countQuery
	 * @param pesquisa
	 * 
	 * @return Um DTO
	 */
	public PageDTO<R> fetchPageDTO(Q countQuery, PageSpec pesquisa) {
		// PageSpec supplies getPageNumber and getPageSize in place of the selector's index and
		// length getters.
		Page<R> page = fetchPage(countQuery, new PageParams(pesquisa.getPageNumber(), pesquisa.getPageSize(), Sort.unsorted()));
		return new PageDTO<>(page.getContent(), page.getNumber(), page.getSize(), page.getTotalElements());
	}
	
	/**
	 * Cria um {@link EsusQueryWrapper} a partir de uma {@link Query}
	 * 
	 * @param query
	 * @return
	 */
	public static <R, Q extends Query<?> & Fetchable<R>> EsusQueryWrapper<R, Q> wrap(Q query) {
		// R and Q are inferred from the query argument.
		return new EsusQueryWrapper<R, Q>(query);
	}

}
