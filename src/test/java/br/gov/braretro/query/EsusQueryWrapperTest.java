/*
 * Checks that EsusQueryWrapper.fetchPageDTO over the names Ana, Bia, Beto and Bruno always takes
 * its items from the wrapped query of names starting with B. The total comes either from that same
 * query, giving 3, or from a separate count query with an empty prefix, giving 4.
 */
package br.gov.braretro.query;

import static br.gov.braretro.query.example.Example.pessoas;
import static br.gov.braretro.query.jpa.JPAQueryCommandExecutorTest.assertPage;

import br.gov.braretro.query.example.Example;
import br.gov.braretro.query.example.Example.PessoaFilter;
import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.querydsl.domain.PageSpec;

import java.util.List;

import org.junit.jupiter.api.Test;

class EsusQueryWrapperTest {

	private static final DAO dao = new DAO(Example.entityManager("Ana", "Bia", "Beto", "Bruno"));

	@Test
	void fetchPageDTOCountsTheWrappedQuery() {
		assertPage(List.of("Beto", "Bia"), 0, 2, 3, EsusQueryWrapper.wrap(pessoas(dao, "B")).fetchPageDTO(new PessoaFilter(null, 0, 2)));
	}

	@Test
	void fetchPageDTOCountsTheCountQuery() {
		// Page 1 of length 2 skips Beto and Bia and leaves only Bruno, while the total of 4 also
		// counts Ana.
		assertPage(List.of("Bruno"), 1, 2, 4, EsusQueryWrapper.wrap(pessoas(dao, "B")).fetchPageDTO(pessoas(dao, ""), new PessoaFilter(null, 1, 2)));
		assertPage(List.of("Bruno"), 1, 2, 4, EsusQueryWrapper.wrap(pessoas(dao, "B")).fetchPageDTO(pessoas(dao, ""), new PageSpec(1, 2)));
	}
}
