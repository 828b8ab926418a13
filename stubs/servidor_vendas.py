#!/usr/bin/env python3
"""Stand-in for the company's PHP sales server (the app's remoto/HttpConnection posts to it).

Python 3 standard library only. Serves the companies in empresa.json, beside this file, by CNPJ:
POST /json/<name>.php with the form fields codVendedor, cnpjEmpresa and json.

    python3 stubs/servidor_vendas.py <port> <folder for received orders>
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

EMPRESAS = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'empresa.json'),
                          encoding='utf-8'))

# endpoint -> (table in the company's data, key of the reply)
TABELAS = {
    'json_grupos': ('grupos', 'grupos'),
    'json_produtos': ('produtos', 'produtos'),
    'json_condpagto': ('condpagtos', 'condpagtos'),
    'json_vendedores': ('vendedores', 'vendedores'),
    'json_clientes': ('clientes', 'clientes'),
    'json_receber': ('receber', 'receber'),
    'json_recados': ('recados', 'recados'),
    'json_vendedor_info': ('info_vendas', 'info_vendas'),
    'json_conta_corrente': ('conta_corrente', 'conta_corrente'),
    'json_receber_cidades': ('cidades', 'cidades'),
}
ENVIOS = {'json_enviarpedidos_cab': 'pedidos_cab', 'json_enviarpedidos_itens': 'pedidos_itens'}


# tables whose rows belong to a seller; receber goes with the seller's clients
POR_VENDEDOR = ('clientes', 'info_vendas', 'conta_corrente')


def linhas(empresa, tabela, vendedor):
    """The rows of one table; a seller's own rows only for that seller (seller 0: all)."""
    rows = empresa[tabela]
    if vendedor == 0:
        return rows
    if tabela == 'receber':
        clientes = {c['codcliente'] for c in linhas(empresa, 'clientes', vendedor)}
        return [r for r in rows if r['codcliente'] in clientes]
    if tabela in POR_VENDEDOR:
        return [r for r in rows if r['codvendedor'] == vendedor]
    return rows


def gravar(pasta, cnpj, vendedor, tabela, texto):
    """Appends the posted JSON array to <folder>/<table>.json, a line a send, and returns it."""
    try:
        dados = json.loads(texto)
    except ValueError:
        return 'ERRO'
    if not isinstance(dados, list):
        return 'ERRO'
    linha = json.dumps({'cnpj': cnpj, 'codVendedor': vendedor, tabela: dados}, ensure_ascii=False)
    with open(os.path.join(pasta, tabela + '.json'), 'a', encoding='utf-8') as arquivo:
        arquivo.write(linha + '\n')
    return linha


class Servidor(BaseHTTPRequestHandler):
    pasta = '.'

    def do_POST(self):
        corpo = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8')
        campos = {k: v[0] for k, v in parse_qs(corpo, keep_blank_values=True).items()}
        nome = os.path.basename(self.path).rsplit('.', 1)[0]
        cnpj = campos.get('cnpjEmpresa', '')
        empresa = EMPRESAS.get(cnpj)
        if nome not in TABELAS and nome not in ENVIOS and nome != 'json_valida':
            return self.responder(404, 'nao encontrado')
        if empresa is None:
            resposta = 'VASIO'
        elif nome == 'json_valida':
            resposta = 'OK'
        elif nome in ENVIOS:
            resposta = gravar(self.pasta, cnpj, campos.get('codVendedor', ''), ENVIOS[nome],
                              campos.get('json', ''))
        else:
            tabela, chave = TABELAS[nome]
            try:
                vendedor = int(campos.get('codVendedor') or 0)
            except ValueError:
                vendedor = -1
            rows = linhas(empresa, tabela, vendedor)
            resposta = json.dumps({chave: rows}, ensure_ascii=False) if rows else 'VASIO'
        self.responder(200, resposta)

    def responder(self, codigo, texto):
        dados = texto.encode('utf-8')
        self.send_response(codigo)
        self.send_header('Content-Type', 'text/plain; charset=utf-8')
        self.send_header('Content-Length', str(len(dados)))
        self.end_headers()
        self.wfile.write(dados)


if __name__ == '__main__':
    Servidor.pasta = sys.argv[2]
    os.makedirs(Servidor.pasta, exist_ok=True)
    servidor = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Servidor)
    print('servidor_vendas em http://127.0.0.1:%d' % servidor.server_port, flush=True)
    servidor.serve_forever()
