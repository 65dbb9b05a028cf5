// Stand-in for the website settings service and the chat relay, for the tests and the example.
// It is not the real service: one HTTP server on 127.0.0.1 answers the two settings paths from
// websites.json and carries the socket.io relay, which keeps sessions, their messages and widget state.
//
//   node stubs/server.js [port]      prints "LISTENING <port>", then takes operator commands on stdin:
//   text <words>                     an operator's text message to every joined session
//   file <name> <mime type> <url>    an operator's file message to every joined session
//   update <fingerprint> <words>     changes the text of a message
//   theme <colour>                   pushes the settings of the joined websites with another colour theme
//   health dead <minutes>            the service is dead since that many minutes ("health healthy" ends it)
//   alert <email_invalid|warn_reply> [session id]   shows that alert at the next join (of any session without an id)
//   disconnect                       closes every client connection from the server side
// Each command is answered with "OK <command>" once done; each visitor message is printed as "SENT <session> <text>".
'use strict';
const http = require('http');
const crypto = require('crypto');
const readline = require('readline');
const { Server } = require('socket.io');

const websites = require('./websites.json');
const BASE = '/client/website/';
const sessions = new Map();
const pendingAlerts = [];
let health = { health: 'healthy', since: Date.now() };
let lastFingerprint = 0;
let port;

function fingerprint() {
  lastFingerprint = Math.max(Date.now() * 1000, lastFingerprint + 1);
  return lastFingerprint;
}

function reply(response, status, body) {
  response.writeHead(status, { 'Content-Type': 'application/json' });
  response.end(body === undefined ? '' : JSON.stringify(body));
}

const server = http.createServer((request, response) => {
  const path = request.url.split('?')[0];
  const match = path.startsWith(BASE) && /^([^/]+)\/(prelude\/)?$/.exec(path.slice(BASE.length));
  const website = match && websites[match[1]];
  if (!website) {
    reply(response, 404, { error: 'website_not_found' });
  } else if (match[2]) {
    reply(response, 200, { buster: Date.now(), socket: true, endpoints: { socket: { client: `http://127.0.0.1:${port}` } } });
  } else {
    reply(response, 200, website.settings);
  }
});

function identityOf(settings) {
  const email = settings.settings.email_visitors, phone = settings.settings.phone_visitors;
  return email && phone ? 'default' : email ? 'email' : phone ? 'phone' : false;
}

function operatorMessage(websiteId, type, content) {
  const operator = (websites[websiteId].settings.operators || [])[0] || { user_id: 'operator', nickname: 'Operator' };
  return {
    fingerprint: fingerprint(), from: 'operator', origin: 'chat', type, content, timestamp: Date.now(),
    read: false, is_me: false, user: { user_id: operator.user_id, nickname: operator.nickname },
  };
}

function createSession(websiteId) {
  const id = `session_${crypto.randomUUID()}`;
  const settings = websites[websiteId].settings;
  sessions.set(id, {
    id, websiteId,
    hash: crypto.createHash('sha1').update(id).digest('hex'),
    messages: websites[websiteId].messages.map((message) => operatorMessage(websiteId, message.type, message.content)),
    state: {
      alert: { new_messages: 'hide', warn_reply: 'hide', wait_reply: 'hide', email_invalid: 'hide' },
      intent: { identity: identityOf(settings), game: false },
    },
  });
  return id;
}

function joined(session) {
  const alert = { ...session.state.alert };
  for (let i = pendingAlerts.length - 1; i >= 0; i--) {
    if (!pendingAlerts[i].sessionId || pendingAlerts[i].sessionId === session.id) {
      alert[pendingAlerts[i].name] = 'show';
      pendingAlerts.splice(i, 1);
    }
  }
  const operators = websites[session.websiteId].settings.operators || [];
  return {
    session_id: session.id, session_hash: session.hash, last_active: Date.now(), buster: Date.now(),
    initiated: true, socket: true, segments: [], data: {}, users_available: operators.length > 0,
    last_available: Date.now(), count_operators: operators.length, active_operators: operators,
    response_metrics: { count: 0, mean: 0 }, status: health, context: { country: 'US' },
    storage: { message: session.messages, state: { ...session.state, alert } }, sync: { messages: [] },
  };
}

const io = new Server(server);
io.on('connection', (socket) => {
  socket.on('session:create', (payload) => {
    if (!websites[payload.website_id] || !websites[payload.website_id].settings) {
      socket.emit('session:error', { type: 'invalid_website', value: payload.website_id });
      return;
    }
    socket.emit('session:created', { session_id: createSession(payload.website_id) });
  });
  socket.on('session:join', (payload) => {
    const session = sessions.get(payload.session_id);
    if (!session) {
      socket.emit('session:error', { type: 'invalid_session', value: payload.session_id });
      return;
    }
    socket.data.sessionId = session.id;
    socket.join(session.id);
    socket.emit('session:joined', joined(session));
  });
  socket.on('message:send', (message) => {
    const session = sessions.get(socket.data.sessionId);
    if (!session) {
      return;
    }
    const sent = { ...message, from: 'user', is_me: true, read: false };
    session.messages.push(sent);
    console.log(`SENT ${session.id} ${typeof sent.content === 'string' ? sent.content : JSON.stringify(sent.content)}`);
    io.to(session.id).emit('message:sent', sent);
  });
});

function joinedSessions() {
  const ids = new Set();
  for (const socket of io.of('/').sockets.values()) {
    if (socket.data.sessionId) {
      ids.add(socket.data.sessionId);
    }
  }
  return [...ids].map((id) => sessions.get(id));
}

function sendToSessions(type, content) {
  for (const session of joinedSessions()) {
    const message = operatorMessage(session.websiteId, type, content);
    session.messages.push(message);
    io.to(session.id).emit('message:received', message);
  }
}

const commands = {
  text: (words) => sendToSessions('text', words.join(' ')),
  file: ([name, type, url]) => sendToSessions('file', { name, type, url }),
  update: ([fingerprintText, ...words]) => {
    for (const session of sessions.values()) {
      const message = session.messages.find((candidate) => String(candidate.fingerprint) === fingerprintText);
      if (message) {
        message.content = words.join(' ');
        io.to(session.id).emit('message:updated', { fingerprint: message.fingerprint, content: message.content });
      }
    }
  },
  theme: ([colour]) => {
    for (const session of joinedSessions()) {
      websites[session.websiteId].settings.settings.color_theme = colour;
      io.to(session.id).emit('settings', websites[session.websiteId].settings);
    }
  },
  health: ([state, minutes]) => {
    health = { health: state, since: Date.now() - Number(minutes || 0) * 60000 };
  },
  alert: ([name, sessionId]) => pendingAlerts.push({ name, sessionId }),
  disconnect: () => io.disconnectSockets(true),
};

readline.createInterface({ input: process.stdin }).on('line', (line) => {
  const [command, ...words] = line.trim().split(/\s+/);
  if (commands[command]) {
    commands[command](words);
    console.log(`OK ${line.trim()}`);
  } else if (command) {
    console.log(`UNKNOWN ${line.trim()}`);
  }
});

server.listen(Number(process.argv[2] || 0), '127.0.0.1', () => {
  port = server.address().port;
  console.log(`LISTENING ${port}`);
});
